/*
 * Refresh click handler on the server screen. Clicks are ignored while the layout is refreshing or
 * isLoading is set. Otherwise servers load directly when disconnected, or a dialog opens whose
 * ServerDialogCallback does the load on confirm.
 */
package app.ui.server;

import android.view.View;

import app.dialog.ActionDialog;

import com.teltenex.sup.R;
import com.teltenex.sup.manager.VpsConfigManager;
import com.teltenex.sup.server.ServerActivity;

public final class ServerRefreshListener implements View.OnClickListener {
    public final ServerActivity activity;

    @Override
    public final void onClick(View view) {
        // Both guards must be clear; either one alone drops the click.
        if (!activity.getBinding().refreshLayout.isRefreshing() && !activity.isLoading) {
            if (VpsConfigManager.isConnected) {
                // Refreshing while connected asks the user to disconnect first
                ActionDialog dialog = new ActionDialog(activity);
                String content = activity.getString(R.string.dialog_refresh_content);
                dialog.setContent(content);
                String cancel = activity.getString(R.string.dialog_cancel);
                String disconnect = activity.getString(R.string.dialog_disconnect);
                dialog.setButtons(cancel, disconnect, new ServerDialogCallback(activity, dialog));
                dialog.show();
                // isLoading stays true while the dialog is open, blocking repeat clicks until
                // ServerDialogCallback clears it on either button.
                activity.isLoading = true;
            } else {
                // The disconnected path does not touch isLoading.
                activity.getViewModel().loadServers();
            }
        }
    }

    public ServerRefreshListener(ServerActivity activity) {
        this.activity = activity;
    }
}
