package home.listeners;

import app.dialog.ActionDialog;
import com.teltenex.sup.home.HomeActivity;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ResultDialogObserver implements Observer {
    public final HomeActivity activity;

    public ResultDialogObserver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        HomeActivity homeActivity = activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue((Boolean) o, "it");
        if (((Boolean) o)) {
            ((ActionDialog) homeActivity.getConnectFailDialog()).show();
            homeActivity.getViewModel().connectFailed.setValue(false);
        }
    }
}
