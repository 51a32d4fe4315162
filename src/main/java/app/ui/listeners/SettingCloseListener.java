/*
 * Close handler for the settings screen that, like the result screen's, shows the "start" ad when
 * the extra ad switch is on, then finishes the activity.
 */
package app.ui.listeners;

import android.view.View;

import app.ad.GlobalConfig;

import com.teltenex.sup.manager.ad.AdManager;
import com.teltenex.sup.other.SettingActivity;

public final class SettingCloseListener implements View.OnClickListener {
    public final SettingActivity activity;

    @Override
    public final void onClick(View view) {
        if (GlobalConfig.extraAdSwitch) {
            AdManager.INSTANCE.showAd("start", activity);
        }
        // finish runs on both branches, whether or not an ad was requested.
        activity.finish();
    }

    public SettingCloseListener(SettingActivity activity) {
        this.activity = activity;
    }
}
