/*
 * LiveData observer that mirrors a boolean loading value onto the server screen's pull-to-refresh
 * spinner.
 */
package app.ui.server;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teltenex.sup.server.ServerActivity;

public final class RefreshingObserver implements Observer<Boolean> {
    public final ServerActivity activity;

    @Override
    public final void onChanged(Boolean refreshing) {
        SwipeRefreshLayout refreshLayout = activity.getBinding().refreshLayout;
        // A true value shows the spinner and a false value hides it.
        refreshLayout.setRefreshing(refreshing);
    }

    public RefreshingObserver(ServerActivity activity) {
        this.activity = activity;
    }
}
