/*
 * Confirm handler for a repair dialog: it closes the dialog, then starts the repair screen's
 * network check.
 */
package app.ui.listeners;

import app.dialog.RepairDialog;

import com.teltenex.sup.other.RepairActivity;

public final class RepairDialogCallback implements RepairDialog.Listener {
    public final RepairActivity activity;
    public final RepairDialog dialog;

    public RepairDialogCallback(RepairActivity activity, RepairDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // Dismissing first keeps the dialog from staying over the check that follows.
        dialog.dismiss();
        activity.startCheckNet();
    }
}
