/*
 * Opens the settings screen on tap unless a connection is in progress. Unlike the server and
 * repair listeners, it has no one-second guard and expects no result.
 */
package home.listeners;

import android.content.Intent;
import android.view.View;

import com.teltenex.sup.home.HomeActivity;
import com.teltenex.sup.other.SettingActivity;


public final class SettingClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public SettingClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.isConnecting()) {
            activity.startActivity(new Intent(activity, SettingActivity.class));
        }

    }
}
