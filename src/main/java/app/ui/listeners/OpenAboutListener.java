/*
 * Click handler on the settings screen that opens the about screen with an explicit Intent built
 * from the settings activity it holds.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.teltenex.sup.other.AboutUsActivity;
import com.teltenex.sup.other.SettingActivity;

public final class OpenAboutListener implements View.OnClickListener {
    public final SettingActivity activity;

    @Override
    public final void onClick(View view) {
        // The settings activity is not finished, so closing the about screen returns to it.
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    public OpenAboutListener(SettingActivity activity) {
        this.activity = activity;
    }
}
