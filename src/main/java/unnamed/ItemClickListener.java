package unnamed;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltenex.sup.R;
import com.teltenex.sup.manager.VpsConfigManager;
import com.teltenex.sup.server.ServerActivity;
import com.teltenex.sup.server.ServerActivity$initListener$3$2;
import com.teltenex.sup.server.ServerActivity$showChangeServerDialog$1$1;

import common.app.main.dialog.base.ActionDialog;
import app.ui.server.CoroutineErrorHandler;
import app.ui.server.ServerActivityRef;

import h.q.LifecycleCoroutineScope;
import h.q.LifecycleOwnerKt;

import i.d.a.a.a.BaseQuickAdapter;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final Object adapter;
    public final Object viewHolder;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        if (type != 0) {
            if (type != 1) {
                throw null;
            }
            // nothing is notified for this click type
            return;
        }
        int position = ((BaseViewHolder) viewHolder).getAdapterPosition();
        if (position != -1) {
            BaseQuickAdapter adapter = (BaseQuickAdapter) this.adapter;
            ServerActivityRef listener = adapter.g;
            if (listener != null) {
                ServerActivity activity = listener.activity;
                if (!activity.changeServerDialogShown) {
                    if (VpsConfigManager.isConnected) {
                        // ask before switching away from the connected server
                        ActionDialog dialog = new ActionDialog(activity);
                        String content = activity.getString(R.string.dialog_change_server_content);
                        dialog.setContent(content);
                        String cancel = activity.getString(R.string.dialog_cancel);
                        String disconnect = activity.getString(R.string.dialog_disconnect);
                        dialog.setButtons(cancel, disconnect, new ServerActivity$showChangeServerDialog$1$1(activity, dialog, position));
                        dialog.show();
                        activity.changeServerDialogShown = true;
                    } else {
                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key.f;
                        i.g.b.e.d.g0(scope, new CoroutineErrorHandler(key), null,
                                new ServerActivity$initListener$3$2(position, activity, null), 2, null);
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
