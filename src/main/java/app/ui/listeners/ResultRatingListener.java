/*
 * Rating handler on the result screen: any rating change clears the "first_show_rate" flag, hides
 * the rating layout and hands off to the shell's rate flow.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;

import app.shell.AppShell;

import com.teltenex.sup.base.view.KRatingBar;
import com.teltenex.sup.other.ResultActivity;

import org.koin.java.KoinJavaComponent;

public final class ResultRatingListener implements KRatingBar.Listener {
    public final ResultActivity activity;

    public ResultRatingListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(float rating) {
        ((SharedPreferences) KoinJavaComponent.get(SharedPreferences.class)).edit().putBoolean("first_show_rate", false).apply();
        // The rating value is ignored, so every rating from one to five takes the same path.
        activity.getBinding().rateLayout.setVisibility(View.GONE);
        AppShell.INSTANCE.rateApp();
    }
}
