/*
 * Handles the buttons of a server-choice dialog. Confirm opens the server list for a result;
 * cancel starts the VPN through the view model without a new choice. Both buttons close the
 * dialog.
 */
package home.listeners;

import android.content.Intent;

import app.dialog.ActionDialog;
import com.teltenex.sup.home.HomeActivity;
import com.teltenex.sup.server.ServerActivity;

public final class ServerDialogCallback implements ActionDialog.ActionDialogListener {
    public final HomeActivity activity;
    public final ActionDialog dialog;

    public ServerDialogCallback(HomeActivity activity, ActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        activity.startActivityForResult(new Intent(activity, ServerActivity.class), 1000);
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.getViewModel().startVpn(activity);
        dialog.dismiss();
    }
}
