/*
 * Binds the news-list layout: a CoordinatorLayout root with a nested content binding, a FilterView
 * and a SwipeRefreshLayout, each exposed as a typed final field. The inflate overloads create the
 * tree and pass it to bind. bind looks the three children up in a fixed order and throws, naming
 * the first missing ID, so callers never get a partly filled object.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.FilterView;

import nl.vallelix.talpabackstage.R;

public final class FragmentNewsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the binding of an included content layout, so the list's own views are reached through
   * it rather than through this class.
   */
  @NonNull
  public final ContentNewsListBinding contentNewsList;

  @NonNull
  public final FilterView filterView;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  private FragmentNewsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentNewsListBinding contentNewsList, @NonNull FilterView filterView,
      @NonNull SwipeRefreshLayout pullToRefreshLayout) {
    this.rootView = rootView;
    this.contentNewsList = contentNewsList;
    this.filterView = filterView;
    this.pullToRefreshLayout = pullToRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add getRoot() to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets the layout root; a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_news_list, parent, false);
    // A null parent combined with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentNewsList;
      // Found as a plain View because it roots an included layout; the next step wraps it with
      // that layout's bind.
      View contentNewsList = ViewBindings.findChildViewById(rootView, id);
      if (contentNewsList == null) {
        break missingId;
      }
      ContentNewsListBinding binding_contentNewsList = ContentNewsListBinding.bind(contentNewsList);

      id = R.id.filterView;
      FilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      SwipeRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      // rootView has to be a CoordinatorLayout for this cast to succeed.
      return new FragmentNewsListBinding((CoordinatorLayout) rootView, binding_contentNewsList,
          filterView, pullToRefreshLayout);
    }
    // The numeric ID left in id is turned into its package:type/entry name, such as one ending in
    // id/filterView, to make the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
