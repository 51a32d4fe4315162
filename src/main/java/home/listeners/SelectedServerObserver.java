package home.listeners;

import com.teltenex.sup.home.HomeActivity;
import com.teltenex.sup.net.model.Server;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedServerObserver implements Observer {
    public final HomeActivity activity;
    public SelectedServerObserver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        HomeActivity homeActivity = activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        Server server = (Server) o;
        homeActivity.getViewModel().server.setValue(server);
    }
}
