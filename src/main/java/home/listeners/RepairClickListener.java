/*
 * Opens the repair screen with the selected server attached as the "current_server" extra. It does
 * nothing while a connection is in progress or within a second of the last guarded navigation.
 */
package home.listeners;

import android.content.Intent;
import android.view.View;

import com.teltenex.sup.home.HomeActivity;
import com.teltenex.sup.other.RepairActivity;


public final class RepairClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public RepairClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.isConnecting()) {
            // The server list listener sets the same activity timestamp, so a tap on either one
            // within 1000 ms of the other is ignored.
            if (System.currentTimeMillis() - activity.timestamp >= 1000) {
                Intent intent = new Intent(activity, RepairActivity.class);
                intent.putExtra("current_server", activity.getViewModel().server.getValue());
                activity.startActivityForResult(intent, 1000);
                activity.timestamp = System.currentTimeMillis();
            }

        }

    }
}
