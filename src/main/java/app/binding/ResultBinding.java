/*
 * Holds typed references into the result screen built from R.layout.activity_result. inflate
 * creates the tree, optionally attaches it, and passes it to bind. bind looks up sixteen child IDs
 * in a fixed order and stops at the first absent one with a NullPointerException naming it. The
 * returned object exposes the root and twelve of those views for callers to fill in, such as the
 * ad container, flag and result images, the rating views, and the location and speed labels.
 * getRoot hands the ConstraintLayout root to whatever displays it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltenex.sup.R;
import com.teltenex.sup.base.view.KRatingBar;

public final class ResultBinding implements ViewBinding {
  /** The root view of this binding, which is a ConstraintLayout. */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The FrameLayout found under the adView ID; the shown code only stores it.
   */
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ConstraintLayout dynamicLayout;

  /**
   * 星等
   */
  @NonNull
  public final LinearLayout rateLayout;

  /**
   * The rating control, of the app's KRatingBar type, found under the ratingBar ID inside this
   * layout.
   */
  @NonNull
  public final KRatingBar ratingBar;

  /**
   * 城市
   */
  @NonNull
  public final TextView tvCity;

  /**
   * 国家
   */
  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvUpload;

  /**
   * Sixteen views come in, but download, toolbar, topLayout and upload are not stored in fields.
   * bind still requires all four to exist, so removing one from the layout breaks binding even
   * though nothing here reads it.
   */
  public ResultBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adView,
      @NonNull TextView download, @NonNull ConstraintLayout dynamicLayout,
      @NonNull ImageView ivFlag, @NonNull ImageView ivResult, @NonNull ImageView ivReturn,
      @NonNull LinearLayout rateLayout, @NonNull KRatingBar ratingBar, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvCity, @NonNull TextView tvCountry,
      @NonNull TextView tvDownload, @NonNull TextView tvUpload, @NonNull TextView upload) {
    this.rootView = rootView;
    this.adView = adView;
    this.dynamicLayout = dynamicLayout;
    this.ivFlag = ivFlag;
    this.ivResult = ivResult;
    this.ivReturn = ivReturn;
    this.rateLayout = rateLayout;
    this.ratingBar = ratingBar;
    this.tvCity = tvCity;
    this.tvCountry = tvCountry;
    this.tvDownload = tvDownload;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root-level layout_ attributes are not converted into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root receive LayoutParams of the
    // parent's type, and inflate returns this screen's root.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      // This call throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would normally write a method that looks up
    // views by ID. You would call this from your Activity's #onCreate() method.
    int id;
    // Lookups run top to bottom, and the first null one breaks out with id naming it. For example,
    // if only upload is missing, the fifteen earlier lookups succeed and the message names upload.
    // A missing adView is reported before any other view is checked.
    missingId: {
      id = R.id.adView;
      FrameLayout adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.dynamic_layout;
      ConstraintLayout dynamicLayout = rootView.findViewById(id);
      if (dynamicLayout == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = rootView.findViewById(id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = rootView.findViewById(id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.rate_layout;
      LinearLayout rateLayout = rootView.findViewById(id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      KRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      // The Toolbar lookup only guards that the view exists; the constructor does not keep it.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.upload;
      TextView upload = rootView.findViewById(id);
      if (upload == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ResultBinding((ConstraintLayout) rootView, adView, download, dynamicLayout, ivFlag,
          ivResult, ivReturn, rateLayout, ratingBar, toolbar, topLayout, tvCity, tvCountry,
          tvDownload, tvUpload, upload);
    }
    // The resource name has full package:type/entry form, e.g. ending in id/tv_upload when that
    // label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
