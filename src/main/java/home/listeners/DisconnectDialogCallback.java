package home.listeners;

import com.teltenex.sup.app.dialog.ActionDialog;
import com.teltenex.sup.home.HomeActivity;
import com.teltenex.sup.home.HomeActivity$gotoResult$1;

public final class DisconnectDialogCallback implements ActionDialog.ActionDialogListener {
    public final ActionDialog dialog;
    public final HomeActivity activity;

    public DisconnectDialogCallback(ActionDialog dialog, HomeActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        HomeActivity activity1 = activity;
        int classInit = HomeActivity.$r8$clinit;
        activity1.getViewModel().stopVpn();
        i.g.b.e.d.g0(h.q.l.a(activity), null, null, new HomeActivity$gotoResult$1(activity, null), 3, null);
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

}
