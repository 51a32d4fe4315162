/*
 * Click handler that closes the about screen by finishing the activity it was built with; it keeps
 * no other state.
 */
package app.ui.listeners;

import android.view.View;

import com.teltenex.sup.other.AboutUsActivity;

public final class AboutUsCloseListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public AboutUsCloseListener(AboutUsActivity activity) {
        this.activity = activity;
    }
}
