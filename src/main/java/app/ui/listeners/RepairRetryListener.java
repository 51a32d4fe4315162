/*
 * Click handler that reruns the repair screen's network check directly, skipping the connectivity
 * test and settings detour of the other repair click handler.
 */
package app.ui.listeners;

import android.view.View;

import com.teltenex.sup.other.RepairActivity;

public final class RepairRetryListener implements View.OnClickListener {
    public final RepairActivity activity;

    @Override
    public final void onClick(View view) {
        activity.startCheckNet();
    }

    public RepairRetryListener(RepairActivity activity) {
        this.activity = activity;
    }
}
