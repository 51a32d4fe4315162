/*
 * Holds typed references into the settings screen built from R.layout.activity_setting: a close
 * image and four text entries under a ConstraintLayout root. inflate creates the tree and
 * optionally attaches it to a parent before calling bind. bind resolves each ID in order and
 * throws a NullPointerException naming the first absent view, so an instance returned from bind
 * has every field filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltenex.sup.R;

public final class SettingBinding implements ViewBinding {
  /** The root view of this binding, which is a ConstraintLayout. */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvShare;

  /**
   * Unlike the other bindings alongside it, this constructor keeps every view it receives.
   */
  public SettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvAbout, @NonNull TextView tvFeedback, @NonNull TextView tvPrivacy,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAbout = tvAbout;
    this.tvFeedback = tvFeedback;
    this.tvPrivacy = tvPrivacy;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout_ attributes are ignored, leaving sizing to the
    // container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching builds LayoutParams that fit parent, and inflate
    // returns this screen's own root.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would normally write a method that looks up
    // views by ID. You would call this from your Activity's #onCreate() method.
    int id;
    // The first lookup that returns null jumps out with id naming it. For example, a missing
    // tv_privacy is reported after the close, about and feedback lookups succeed.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw a ClassCastException.
      return new SettingBinding((ConstraintLayout) rootView, ivClose, tvAbout, tvFeedback,
          tvPrivacy, tvShare);
    }
    // The resource name comes back in package:type/entry form, e.g. ending in id/tv_share when
    // that entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
