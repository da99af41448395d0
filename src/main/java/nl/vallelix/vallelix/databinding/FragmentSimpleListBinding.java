/*
 * Binds the fragment_simple_list layout: a LinearLayout root holding an empty-state scroll view, a
 * nested empty view, a horizontal ProgressBar, a RecyclerView and a SwipeRefreshLayout. inflate
 * builds the tree and bind gathers the views. The nested empty view is wrapped in its own
 * GroupListEmptyViewBinding rather than exposed as a plain View.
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

public final class FragmentSimpleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself, so content and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final NestedScrollView emptyLayout;

  @NonNull
  public final GroupListEmptyViewBinding groupListEmptyView;

  @NonNull
  public final ProgressBar horizontalProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentSimpleListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull NestedScrollView emptyLayout,
      @NonNull GroupListEmptyViewBinding groupListEmptyView,
      @NonNull ProgressBar horizontalProgressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.content = content;
    this.emptyLayout = emptyLayout;
    this.groupListEmptyView = groupListEmptyView;
    this.horizontalProgressBar = horizontalProgressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of by the inflater, which keeps the returned
    // view the layout root; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_simple_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The root is taken as content without any lookup, so it cannot trigger the missing-view
      // error. A root that is not a LinearLayout throws ClassCastException here, before any child
      // is searched.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.emptyLayout;
      NestedScrollView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.groupListEmptyView;
      View groupListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (groupListEmptyView == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found. Any exception from
      // GroupListEmptyViewBinding.bind passes through uncaught, before the progress bar, list and
      // refresh layout are checked.
      GroupListEmptyViewBinding binding_groupListEmptyView = GroupListEmptyViewBinding.bind(groupListEmptyView);

      id = R.id.horizontalProgressBar;
      ProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentSimpleListBinding((LinearLayout) rootView, content, emptyLayout,
          binding_groupListEmptyView, horizontalProgressBar, recyclerView, refreshLayout);
    }
    // Example: if recyclerView is absent, id holds R.id.recyclerView here, because emptyLayout,
    // groupListEmptyView and horizontalProgressBar were found first and refreshLayout was never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
