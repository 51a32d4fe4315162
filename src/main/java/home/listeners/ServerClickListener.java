/*
 * Opens the server list for a result with request code 1000. The click is skipped while connecting
 * and rate-limited to one launch per second through the timestamp shared with the repair listener.
 */
package home.listeners;

import android.content.Intent;
import android.view.View;

import com.teltenex.sup.home.HomeActivity;
import com.teltenex.sup.server.ServerActivity;


public final class ServerClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public ServerClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.isConnecting()) {
            // The timestamp is updated only when the screen actually opens, so ignored taps do not
            // extend the wait.
            if (System.currentTimeMillis() - activity.timestamp >= 1000) {
                activity.startActivityForResult(new Intent(activity, ServerActivity.class), 1000);
                activity.timestamp = System.currentTimeMillis();
            }

        }

    }
}
