/*
 * When the observed flag turns true, shows the connection-failure dialog and sets the view model's
 * failure flag back to false, so the same event does not show the dialog again.
 */
package home.listeners;

import com.teltenex.sup.home.HomeActivity;

import androidx.lifecycle.Observer;

public final class ResultDialogObserver implements Observer {
    public final HomeActivity activity;

    public ResultDialogObserver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        if (((Boolean) o)) {
            activity.getConnectFailDialog().show();
            activity.getViewModel().connectFailed.setValue(false);
        }
    }
}
