package home.listeners;

import android.view.View;

import com.module.vpncore.base.VPN;
import com.teltenex.sup.R;
import app.dialog.ActionDialog;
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
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        VPN.VPNState value = (VPN.VPNState) homeActivity.getViewModel().vpnState.getValue();
        if (value != null) switch (value) {
            case NOT_CONNECTED:
            case CONNECT_FAIL:
                homeActivity.getViewModel().startVpn(activity);
                break;
            case CONNECTING:
                homeActivity.getViewModel().stopVpn();
                break;
            case CONNECTED:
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
