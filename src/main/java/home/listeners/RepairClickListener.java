package home.listeners;

import android.content.Intent;
import android.view.View;

import com.teltenex.sup.home.HomeActivity;
import com.teltenex.sup.other.RepairActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RepairClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public RepairClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        if (!homeActivity.isConnecting()) {
            if (System.currentTimeMillis() - homeActivity.timestamp >= 1000) {
                Intent intent = new Intent(homeActivity, RepairActivity.class);
                intent.putExtra("current_server", homeActivity.getViewModel().server.getValue());
                homeActivity.startActivityForResult(intent, 1000);
                homeActivity.timestamp = System.currentTimeMillis();
            }

        }

    }
}
