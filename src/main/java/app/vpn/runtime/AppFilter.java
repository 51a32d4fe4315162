/*
 * Decides which apps a VpnService.Builder sends through the tunnel. It reads an allow set from the
 * app_filter preferences. It builds a deny set from AppBlackList.blackList plus any apps
 * CoroutineHelper.getDisallowedApps returns. A non-empty allow set puts the builder in allow-list
 * mode; otherwise every denied package is excluded.
 */
package app.vpn.runtime;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.VpnService;

import com.tools.base.ext.CoroutineHelper;
import app.vpn.traffic.AppBlackList;

import java.util.HashSet;
import java.util.Set;

public class AppFilter {
    public final String tag;

    public void applyAppFilter(Context context, VpnService.Builder builder) {
        Set<String> allowApps = context.getSharedPreferences("app_filter", Context.MODE_PRIVATE)
                .getStringSet("allow_apps", new HashSet<>());

        HashSet<String> disallowedPackages = new HashSet<>(AppBlackList.blackList);
        //禁止全局应用
        Set<String> disallowedApps = CoroutineHelper.getDisallowedApps(context);
        if (disallowedApps != null && !disallowedApps.isEmpty()) {
            disallowedPackages.addAll(disallowedApps);
        }
        // In allow mode the app's own package is always included and denied packages are filtered
        // out. For example, allow {a, b} with b denied yields {own package, a}.
        if (allowApps != null && allowApps.size() > 0) {
            HashSet<String> finalAllowedPackages = new HashSet<>();
            finalAllowedPackages.add(context.getPackageName());

            for (String pkg : allowApps) {
                if (!disallowedPackages.contains(pkg)) {
                    finalAllowedPackages.add(pkg);
                }
            }

            for (String packageName : finalAllowedPackages) {
                try {
                    builder.addAllowedApplication(packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    // 忽略未安装的应用
                }
            }
        } else {
            // Deny mode applies the whole deny set. A package that is not installed throws
            // NameNotFoundException and is skipped.
            for (String packageName : disallowedPackages) {
                try {
                    builder.addDisallowedApplication(packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.getMessage();
                }
            }
        }
    }

    public AppFilter(String tag) {
        this.tag = tag;
    }
}
