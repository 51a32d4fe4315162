/*
 * Holds typed references into the server list screen built from R.layout.activity_server. inflate
 * creates the tree and optionally attaches it, then bind resolves five child IDs in order and
 * throws a NullPointerException naming the first that is absent. Callers get the root, the refresh
 * and return images, the RecyclerView and the SwipeRefreshLayout around it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.teltenex.sup.R;

public final class ServerBinding implements ViewBinding {
  /** The root view of this binding, which is a ConstraintLayout. */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The Toolbar argument is accepted but not stored, so it is reachable only through the root's
   * view tree.
   */
  public ServerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivReturn, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.ivReturn = ivReturn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout_ attributes are not applied; the container that
    // receives it supplies its own sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent with attachToRoot false gives the root parent-typed LayoutParams while keeping the
    // returned view as this screen's root.
    View root = inflater.inflate(R.layout.activity_server, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would normally write a method that looks up
    // views by ID. You would call this from your Activity's #onCreate() method.
    int id;
    // A null lookup breaks out with id set to that view. For example, if only the toolbar is
    // missing, the four earlier lookups pass and the message names toolbar.
    missingId: {
      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = rootView.findViewById(id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Though not kept as a field, the toolbar must exist, or binding fails at this step.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root is not a ConstraintLayout.
      return new ServerBinding((ConstraintLayout) rootView, ivRefresh, ivReturn, recyclerView,
          refreshLayout, toolbar);
    }
    // getResourceName yields package:type/entry, so the message identifies the exact missing view
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
