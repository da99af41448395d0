/*
 * Holds typed references to the user list screen. Under a linear root it binds a horizontal
 * progress bar, a swipe-to-refresh layout, a recycler of users, a nested scroll view and an
 * included empty-state layout. The inflate overloads build the tree and hand it to bind. bind
 * checks five ids in order and throws a NullPointerException naming the first one it cannot find,
 * and the instance does not change once built.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class FragmentUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView emptyStateNestedScrollView;

  @NonNull
  public final ProgressBar horizontalProgressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Binding of the included empty-state layout, built by its own bind from the view found under
   * the userListEmptyView id.
   */
  @NonNull
  public final UserListEmptyViewBinding userListEmptyView;

  @NonNull
  public final RecyclerView userListRecyclerView;

  private FragmentUserListBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView emptyStateNestedScrollView,
      @NonNull ProgressBar horizontalProgressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull UserListEmptyViewBinding userListEmptyView,
      @NonNull RecyclerView userListRecyclerView) {
    this.rootView = rootView;
    this.emptyStateNestedScrollView = emptyStateNestedScrollView;
    this.horizontalProgressBar = horizontalProgressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.userListEmptyView = userListEmptyView;
    this.userListRecyclerView = userListRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only provides layout params. An attachToParent of true
    // requires a non-null parent, because addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, storing each id before searching, so a break leaves id on
    // the first child not found. For example, a layout lacking only swipeRefreshLayout passes the
    // first two checks and reports that id.
    missingId: {
      id = R.id.emptyStateNestedScrollView;
      NestedScrollView emptyStateNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateNestedScrollView == null) {
        break missingId;
      }

      id = R.id.horizontalProgressBar;
      ProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.userListEmptyView;
      View userListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (userListEmptyView == null) {
        break missingId;
      }
      // The nested bind runs before userListRecyclerView is searched, so anything it throws
      // surfaces ahead of that check.
      UserListEmptyViewBinding binding_userListEmptyView = UserListEmptyViewBinding.bind(userListEmptyView);

      id = R.id.userListRecyclerView;
      RecyclerView userListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userListRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass. A root that is not a LinearLayout fails
      // here with ClassCastException.
      return new FragmentUserListBinding((LinearLayout) rootView, emptyStateNestedScrollView,
          horizontalProgressBar, swipeRefreshLayout, binding_userListEmptyView,
          userListRecyclerView);
    }
    // Reached only through a break. The message gives the full resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
