/*
 * Handles a tap on the connect button according to the view model's current VPN state. It starts
 * the VPN when idle or failed and stops it while connecting. When connected, it asks for
 * confirmation in a dialog whose callback performs the disconnect. A null state makes the tap do
 * nothing.
 */
package home.listeners;

import android.view.View;

import com.module.vpncore.base.VPN;
import com.teltenex.sup.R;
import app.dialog.ActionDialog;
import com.teltenex.sup.home.HomeActivity;


public final class ConnectToggleClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public ConnectToggleClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VPN.VPNState value = activity.getViewModel().vpnState.getValue();
        if (value != null) switch (value) {
            case NOT_CONNECTED:
            case CONNECT_FAIL:
                activity.getViewModel().startVpn(activity);
                break;
            case CONNECTING:
                activity.getViewModel().stopVpn();
                break;
            case CONNECTED:
                ActionDialog actionDialog = new ActionDialog(activity);
                String message = activity.getString(R.string.dialog_disconnect_content);
                actionDialog.setMessage(message);
                String cancel = activity.getString(R.string.dialog_cancel);
                String disconnect = activity.getString(R.string.dialog_disconnect);
                // The callback receives the dialog itself so it can dismiss it after either button
                // is pressed.
                actionDialog.setButtons(cancel, disconnect,
                        new DisconnectDialogCallback(actionDialog, activity));
                actionDialog.show();
        }

    }
}
