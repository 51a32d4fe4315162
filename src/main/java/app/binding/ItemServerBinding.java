/*
 * Holds typed references to one server row built from R.layout.item_server: a city label, a delay
 * label, a fastest marker, a flag image and a selected-state image under a ConstraintLayout root.
 * inflate creates the row and optionally attaches it, and bind resolves the five child IDs in
 * order, so a row with any of them absent fails immediately with a NullPointerException naming it.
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

public final class ItemServerBinding implements ViewBinding {
  /** The root view of this binding, which is a ConstraintLayout. */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 城市
   */
  @NonNull
  public final TextView itemCity;

  /**
   * 延迟
   */
  @NonNull
  public final TextView itemDelay;

  /**
   * 最优标识
   */
  @NonNull
  public final TextView itemFastest;

  /**
   * Has no descriptive comment of its own; it is looked up by item_flag in bind.
   */
  @NonNull
  public final ImageView itemFlag;

  /**
   * 是否已选标识
   */
  @NonNull
  public final ImageView itemSelected;

  public ItemServerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemCity,
      @NonNull TextView itemDelay, @NonNull TextView itemFastest, @NonNull ImageView itemFlag,
      @NonNull ImageView itemSelected) {
    this.rootView = rootView;
    this.itemCity = itemCity;
    this.itemDelay = itemDelay;
    this.itemFastest = itemFastest;
    this.itemFlag = itemFlag;
    this.itemSelected = itemSelected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's XML layout_ attributes are dropped, so its width and height fall
    // back to whatever the receiving container assigns.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build LayoutParams of the parent's type from the row's layout_
    // attributes. attachToRoot false keeps the returned view as the row itself, not parent.
    View root = inflater.inflate(R.layout.item_server, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would normally write a method that looks up
    // views by ID. You would call this from your Activity's #onCreate() method.
    int id;
    // Each lookup that finds nothing breaks out with id still set to it. For example, if
    // item_fastest is absent, city and delay succeed and the message names item_fastest.
    missingId: {
      id = R.id.item_city;
      TextView itemCity = rootView.findViewById(id);
      if (itemCity == null) {
        break missingId;
      }

      id = R.id.item_delay;
      TextView itemDelay = rootView.findViewById(id);
      if (itemDelay == null) {
        break missingId;
      }

      id = R.id.item_fastest;
      TextView itemFastest = rootView.findViewById(id);
      if (itemFastest == null) {
        break missingId;
      }

      id = R.id.item_flag;
      ImageView itemFlag = rootView.findViewById(id);
      if (itemFlag == null) {
        break missingId;
      }

      id = R.id.item_selected;
      ImageView itemSelected = rootView.findViewById(id);
      if (itemSelected == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw a ClassCastException.
      return new ItemServerBinding((ConstraintLayout) rootView, itemCity, itemDelay, itemFastest,
          itemFlag, itemSelected);
    }
    // getResourceName gives the package:type/entry form, so the message pins down the exact
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
