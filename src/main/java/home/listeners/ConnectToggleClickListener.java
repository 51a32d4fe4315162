package home.listeners;

import android.view.View;

import com.module.vpncore.base.VPN;
import com.teltenex.sup.R;
import com.teltenex.sup.app.dialog.ActionDialog;
import com.teltenex.sup.home.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectToggleClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public ConnectToggleClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = activity;
        int i = HomeActivity.$r8$clinit;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        VPN.VPNState value = (VPN.VPNState) homeActivity.getViewModel().vpnState.getValue();
        switch (value == null ? -1: HomeActivity.VpnStateSwitchMap.$SwitchMap$com$module$vpncore$base$VPN$VPNState[value.ordinal()]) {
            case 1:
            case 2:
                homeActivity.getViewModel().startVpn(activity);
                break;
            case 3:
                homeActivity.getViewModel().stopVpn();
                break;
            case 4:
                ActionDialog actionDialog = new ActionDialog(homeActivity);
                String string = homeActivity.getString(R.string.dialog_disconnect_content);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dialog_disconnect_content)");
                actionDialog.setMessage(string);
                String string2 = homeActivity.getString(R.string.dialog_cancel);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.dialog_cancel)");
                String string3 = homeActivity.getString(R.string.dialog_disconnect);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.dialog_disconnect)");
                actionDialog.setButtons(string2, string3,
                        new DisconnectDialogCallback(actionDialog, homeActivity));
                actionDialog.show();
        }

    }
}
