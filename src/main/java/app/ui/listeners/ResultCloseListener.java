/*
 * Close handler for the result screen: when the global extra ad switch is on it shows the ad for
 * the "start" placement, then finishes the activity.
 */
package app.ui.listeners;

import android.view.View;

import app.ad.GlobalConfig;

import com.teltenex.sup.manager.ad.AdManager;
import com.teltenex.sup.other.ResultActivity;

public final class ResultCloseListener implements View.OnClickListener {
    public final ResultActivity activity;

    @Override
    public final void onClick(View view) {
        if (GlobalConfig.extraAdSwitch) {
            AdManager.INSTANCE.showAd("start", activity);
        }
        // The activity finishes on both branches, whether or not an ad was requested.
        activity.finish();
    }

    public ResultCloseListener(ResultActivity activity) {
        this.activity = activity;
    }
}
