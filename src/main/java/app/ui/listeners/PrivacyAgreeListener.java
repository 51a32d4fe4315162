/*
 * Accept handler on the privacy screen: it records that the first start is over, then opens the
 * start screen and closes the privacy screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.teltenex.sup.other.PrivacyActivity;
import com.teltenex.sup.other.StartActivity;

import org.koin.java.KoinJavaComponent;

public final class PrivacyAgreeListener implements View.OnClickListener {
    public final PrivacyActivity activity;

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor editor = ((SharedPreferences) KoinJavaComponent
                .get(SharedPreferences.class)).edit();
        editor.putBoolean("first_start", false);
        // apply writes to disk in the background, but the in-memory preferences already hold false
        // when the next screen reads them.
        editor.apply();
        activity.startActivity(new Intent(activity, StartActivity.class));
        // Finishing drops the privacy screen from the back stack, so Back cannot return to it.
        activity.finish();
    }

    public PrivacyAgreeListener(PrivacyActivity activity) {
        this.activity = activity;
    }
}
