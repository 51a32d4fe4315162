package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltenex.sup.R;

/**
 * Binds activity_start. It holds only the root and the startAnimator animation view, and both are
 * required.
 */
public final class StartBinding implements ViewBinding {
  /** The root view of this binding, which is a ConstraintLayout. */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView startAnimator;

  public StartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView startAnimator) {
    this.rootView = rootView;
    this.startAnimator = startAnimator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would normally write a method that looks up
    // views by ID. You would call this from your Activity's #onCreate() method.
    int id;
    // If startAnimator is missing, its resource name goes into the exception below.
    missingId: {
      id = R.id.startAnimator;
      LottieAnimationView startAnimator = rootView.findViewById(id);
      if (startAnimator == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast.
      return new StartBinding((ConstraintLayout) rootView, startAnimator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
