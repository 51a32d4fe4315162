/*
 * Copies each server it receives into the view model's server value. LiveData.setValue must run on
 * the main thread, and observer callbacks are delivered there.
 */
package home.listeners;

import com.teltenex.sup.home.HomeActivity;
import com.teltenex.sup.net.model.Server;

import androidx.lifecycle.Observer;

public final class SelectedServerObserver implements Observer {
    public final HomeActivity activity;
    public SelectedServerObserver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Server server = (Server) o;
        activity.getViewModel().server.setValue(server);
    }
}
