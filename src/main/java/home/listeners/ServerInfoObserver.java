/*
 * Shows each observed server on the home screen: its country flag is loaded through Glide into the
 * server image with a cross-fade, and its label reads country and city.
 */
package home.listeners;

import android.net.Uri;
import android.widget.ImageView;

import com.teltenex.sup.home.HomeActivity;
import com.teltenex.sup.net.model.Server;
import com.tools.base.ext.CoroutineHelper;

import androidx.lifecycle.Observer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class ServerInfoObserver implements Observer {
    public final HomeActivity activity;

    public ServerInfoObserver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Server server = (Server) o;
        ImageView ivServer = activity.getBinding().ivServer;
        Uri countryUri = CoroutineHelper.countryFlagUri(server.getCountry());
        // The center crop runs before the circle crop, so a non-square flag first fills the view
        // and is then masked round.
        Glide.with(ivServer).load(countryUri).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop(), new CircleCrop()).into(ivServer);
        // String plus char concatenates as text, so country "US" and city "Dallas" give
        // "US-Dallas".
        activity.getBinding().tvServer.setText(server.getCountry() + '-' + server.getCity());
    }
}
