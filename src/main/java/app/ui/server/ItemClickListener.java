/*
 * Handles a tap on a server-list row. For type 0 it reads the row's current adapter position. If
 * the host activity has no dialog open, it either shows a two-button confirmation dialog while a
 * connection is active, or launches a server-selection coroutine on the activity's lifecycle
 * scope. The activity's isDialogShowing flag is the shared state that keeps a second dialog from
 * opening.
 */
package app.ui.server;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltenex.sup.R;
import com.teltenex.sup.manager.VpsConfigManager;
import com.teltenex.sup.server.ServerActivity;
import com.teltenex.sup.server.SelectServerTask;
import com.teltenex.sup.server.ChangeServerDialogCallback;

import app.dialog.ActionDialog;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final Object adapter;
    public final Object viewHolder;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        // Type 0 handles the row tap, type 1 returns with no effect, and any other type throws.
        if (type != 0) {
            if (type != 1) {
                throw null;
            }
            // nothing is notified for this click type
            return;
        }
        // The position is read at click time rather than bind time. A value of -1 means the holder
        // is no longer bound to a row, so the click is dropped.
        int position = ((BaseViewHolder) viewHolder).getAdapterPosition();
        if (position != -1) {
            ServerListAdapter adapter = (ServerListAdapter) this.adapter;
            ServerActivityRef listener = adapter.itemClickListener;
            if (listener != null) {
                ServerActivity activity = listener.activity;
                if (!activity.isDialogShowing) {
                    if (VpsConfigManager.isConnected) {
                        // ask before switching away from the connected server
                        ActionDialog dialog = new ActionDialog(activity);
                        String content = activity.getString(R.string.dialog_change_server_content);
                        dialog.setContent(content);
                        String cancel = activity.getString(R.string.dialog_cancel);
                        String disconnect = activity.getString(R.string.dialog_disconnect);
                        // The callback is handed the activity, the dialog and the row position
                        // captured above.
                        dialog.setButtons(cancel, disconnect, new ChangeServerDialogCallback(activity, dialog, position));
                        dialog.show();
                        // The flag is set after showing, so further taps are ignored while this
                        // dialog is up.
                        activity.isDialogShowing = true;
                    } else {
                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
                        // The coroutine runs in the activity's lifecycle scope, so it is cancelled
                        // if the activity is destroyed.
                        BuildersKt.launch(scope, new CoroutineErrorHandler(key), CoroutineStart.DEFAULT,
                                (Function2) new SelectServerTask(position, activity));
                    }
                }
            }
        }
    }

    public ItemClickListener(int type, Object adapter, Object viewHolder) {
        this.type = type;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }
}
