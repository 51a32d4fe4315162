/*
 * Button handler for the server screen's refresh dialog: cancel only closes it, while confirm
 * posts a ServerEvent and reloads servers before closing; both clear the activity's isLoading
 * flag.
 */
package app.ui.server;

import app.dialog.ActionDialog;

import com.teltenex.sup.server.ServerActivity;

import org.greenrobot.eventbus.EventBus;

public final class ServerDialogCallback implements ActionDialog.ActionDialogListener {
    public final ServerActivity activity;
    public final ActionDialog dialog;

    @Override
    public void onCancel() {
        dialog.dismiss();
        // Clearing isLoading lets refresh clicks through again, which the open dialog had blocked.
        activity.isLoading = false;
    }

    @Override
    public void onConfirm() {
        EventBus.getDefault().post(new ServerEvent());
        activity.getViewModel().loadServers();
        dialog.dismiss();
        activity.isLoading = false;
    }

    public ServerDialogCallback(ServerActivity activity, ActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
