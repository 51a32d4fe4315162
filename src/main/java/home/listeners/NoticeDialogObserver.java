package home.listeners;

import com.teltenex.sup.app.dialog.TipDialog;
import com.teltenex.sup.home.HomeActivity;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class NoticeDialogObserver implements Observer {
    public final HomeActivity activity;

    public NoticeDialogObserver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        HomeActivity homeActivity = activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue((Boolean) o, "it");
        if (((Boolean) o)) {
            new TipDialog(homeActivity).show();
        }

    }
}
