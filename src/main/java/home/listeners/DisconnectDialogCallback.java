/*
 * Handles the disconnect confirmation buttons. Confirm stops the VPN, opens the result screen and
 * closes the dialog; cancel only closes the dialog and leaves the connection as it was.
 */
package home.listeners;

import app.dialog.ActionDialog;
import com.teltenex.sup.home.HomeActivity;

public final class DisconnectDialogCallback implements ActionDialog.ActionDialogListener {
    public final ActionDialog dialog;
    public final HomeActivity activity;

    public DisconnectDialogCallback(ActionDialog dialog, HomeActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.getViewModel().stopVpn();
        activity.gotoResult();
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

}
