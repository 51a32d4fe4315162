package home.listeners;

import android.content.Intent;
import android.view.View;

import com.teltenex.sup.home.HomeActivity;
import com.teltenex.sup.other.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public SettingClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        if (!homeActivity.isConnecting()) {
            homeActivity.startActivity(new Intent(homeActivity, SettingActivity.class));
        }

    }
}
