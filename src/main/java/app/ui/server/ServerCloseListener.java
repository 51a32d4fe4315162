/*
 * Close handler for the server screen: shows the "start" ad when the extra ad switch is on, then
 * finishes the activity.
 */
package app.ui.server;

import android.view.View;

import app.ad.GlobalConfig;

import com.teltenex.sup.manager.ad.AdManager;
import com.teltenex.sup.server.ServerActivity;

public final class ServerCloseListener implements View.OnClickListener {
    public final ServerActivity activity;

    @Override
    public final void onClick(View view) {
        if (GlobalConfig.extraAdSwitch) {
            AdManager.INSTANCE.showAd("start", activity);
        }
        // The activity finishes on both branches.
        activity.finish();
    }

    public ServerCloseListener(ServerActivity activity) {
        this.activity = activity;
    }
}
