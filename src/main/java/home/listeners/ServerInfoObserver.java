package home.listeners;

import android.net.Uri;
import android.widget.ImageView;

import com.teltenex.sup.base.BaseActivity;
import app.binding.ActivityMainBinding;
import com.teltenex.sup.home.HomeActivity;
import com.teltenex.sup.net.model.Server;
import com.tools.base.ext.CoroutineHelper;

import androidx.lifecycle.Observer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import kotlin.jvm.internal.Intrinsics;

public final class ServerInfoObserver implements Observer {
    public final HomeActivity activity;

    public ServerInfoObserver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        BaseActivity baseActivity = activity;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        Server server = (Server) o;
        ImageView ivServer = ((ActivityMainBinding) baseActivity.getBinding()).ivServer;
        Intrinsics.checkNotNullExpressionValue(ivServer, "binding.ivServer");
        Uri countryUri = CoroutineHelper.countryFlagUri(server.getCountry());
        Glide.with(ivServer).load(countryUri).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop(), new CircleCrop()).into(ivServer);
        ((ActivityMainBinding) baseActivity.getBinding()).tvServer.setText(server.getCountry() + '-' + server.getCity());
    }
}
