/*
 * Holds typed references into the fullscreen native ad layout. inflate builds the tree from
 * R.layout.adview_fullscreen, optionally adds it to a parent, and passes it to bind. bind resolves
 * seven child IDs in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. The object it returns exposes the NativeAdView root and the close image, and
 * getRoot hands the root to whatever displays it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.teltenex.sup.R;

public final class AdviewFullscreenBinding implements ViewBinding {
  /** The root view of this binding, which is a NativeAdView. */
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final ImageView ivAdClose;

  /**
   * Of the eight views passed in, only the root and the close image are stored in fields. The
   * other six were already proven present by bind, but this object does not keep them.
   */
  public AdviewFullscreenBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adBody, @NonNull TextView adCallToAction, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull ImageView ivAdClose,
      @NonNull RelativeLayout rlRootView) {
    this.rootView = rootView;
    this.ivAdClose = ivAdClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdviewFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not turned into LayoutParams,
    // so the container that later receives the root decides its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdviewFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that fit parent, while
    // inflate still returns the layout's own root rather than parent. Attaching is left to the
    // step below.
    View root = inflater.inflate(R.layout.adview_fullscreen, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdviewFullscreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would normally write a method that looks up
    // views by ID. You would call this from your Activity's #onCreate() method.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that was
    // not found. Reaching the return therefore means all seven views exist.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = rootView.findViewById(id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = rootView.findViewById(id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = rootView.findViewById(id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.iv_ad_close;
      ImageView ivAdClose = rootView.findViewById(id);
      if (ivAdClose == null) {
        break missingId;
      }

      id = R.id.rl_root_view;
      RelativeLayout rlRootView = rootView.findViewById(id);
      if (rlRootView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view handed to bind is not a NativeAdView.
      return new AdviewFullscreenBinding((NativeAdView) rootView, adAppIcon, adBody, adCallToAction,
          adHeadline, adMedia, ivAdClose, rlRootView);
    }
    // getResourceName returns the full package:type/entry form, so a missing body text yields a
    // message ending in id/ad_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
