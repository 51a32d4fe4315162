package home.listeners;

import android.content.Intent;
import android.view.View;

import com.teltenex.sup.home.HomeActivity;
import com.teltenex.sup.server.ServerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ServerClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public ServerClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        if (!homeActivity.isConnecting()) {
            if (System.currentTimeMillis() - homeActivity.timestamp >= 1000) {
                homeActivity.startActivityForResult(new Intent(homeActivity, ServerActivity.class), 1000);
                homeActivity.timestamp = System.currentTimeMillis();
            }

        }

    }
}
