/*
 * Runs the system VPN consent flow inside a fragment. On creation it asks VpnService.prepare
 * whether consent is needed. If it is, it launches the returned consent activity; if not, it
 * succeeds at once. Either way deliverResult reports to the callback and removes the fragment. The
 * callback has to be set before onCreate, or an immediate success is dropped.
 */
package app.vpn.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * VPN权限响应Fragment
 *
 * 在创建VPN连接前请求VPN服务权限。
 */
public class VpnPermissionFragment extends Fragment {

    public ResultCallback callback;

    // 通知权限结果并移除自身
    public final void deliverResult(boolean result) {
        // 通知回调权限结果
        ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onResult(result);
        }
        // 移除Fragment
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.beginTransaction().remove(this).commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 判定是否需要VPN服务权限
        Intent intent = VpnService.prepare(requireContext());
        if (intent != null) {
            // 需要权限请求
            startActivityForResult(intent, 1198);
        } else {
            // 已经有权限
            deliverResult(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code used in onCreate is handled. Any other result leaves the fragment
        // attached and the callback unanswered.
        if (requestCode == 1198) {
            // 传递权限结果
            deliverResult(resultCode == Activity.RESULT_OK);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Retaining the instance keeps the callback and the pending request across configuration
        // changes such as rotation.
        setRetainInstance(true);
    }

    // 权限请求结果回调接口
    public interface ResultCallback {
        void onResult(boolean result);
    }
}
