/*
 * Shows a new tip dialog each time the observed flag becomes true; false does nothing.
 */
package home.listeners;

import com.teltenex.sup.app.dialog.TipDialog;
import com.teltenex.sup.home.HomeActivity;

import androidx.lifecycle.Observer;

public final class NoticeDialogObserver implements Observer {
    public final HomeActivity activity;

    public NoticeDialogObserver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        // The value is unboxed directly, so this observer expects a non-null Boolean.
        if (((Boolean) o)) {
            new TipDialog(activity).show();
        }

    }
}
