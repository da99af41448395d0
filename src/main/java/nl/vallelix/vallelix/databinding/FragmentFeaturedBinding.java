/*
 * Binds the featured screen: a FrameLayout root holding a list, an empty-state scroll view, an
 * included error layout, a loading container and a horizontal progress bar. The inflate overloads
 * create the views and pass the root to bind. bind finds each child by ID in a fixed order and
 * wraps the included error layout in its own ErrorLayoutBinding. A missing ID makes bind throw a
 * NullPointerException naming it, so a returned binding has every field set.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

/**
 * A view binding class for the fragment_featured.xml layout file.
 * This generated class provides direct access to the views defined in the layout.
 */
public final class FragmentFeaturedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView emptyLayout;

  /**
   * Nested binding for the included error layout; its children are reached through this object,
   * not through direct fields here.
   */
  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final ProgressBar horizontalProgressBar;

  /**
   * Declared separately from horizontalProgressBar, so the two are independent views, each found
   * by its own ID.
   */
  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFeaturedBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView emptyLayout, @NonNull ErrorLayoutBinding errorLayout,
      @NonNull ProgressBar horizontalProgressBar, @NonNull FrameLayout loadingLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.horizontalProgressBar = horizontalProgressBar;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays the layout's own FrameLayout because attaching is not left to the inflater.
    // If attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookup order is emptyLayout, errorLayout, horizontalProgressBar, loadingLayout,
    // recyclerView. With loadingLayout and recyclerView both absent, bind reports loadingLayout.
    missingId: {
      NestedScrollView emptyLayout = ViewBindings.findChildViewById(rootView, R.id.emptyLayout);
      if (emptyLayout == null) {
        id = R.id.emptyLayout;
        break missingId;
      }

      View errorLayout = ViewBindings.findChildViewById(rootView, R.id.errorLayout);
      if (errorLayout == null) {
        id = R.id.errorLayout;
        break missingId;
      }
      // The error layout is bound as soon as its view is found, before the later lookups. Any
      // failure in that nested bind therefore appears ahead of a missing progress bar, loading
      // layout or list.
      ErrorLayoutBinding binding_errorLayout = ErrorLayoutBinding.bind(errorLayout);

      ProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, R.id.horizontalProgressBar);
      if (horizontalProgressBar == null) {
        id = R.id.horizontalProgressBar;
        break missingId;
      }

      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, R.id.loadingLayout);
      if (loadingLayout == null) {
        id = R.id.loadingLayout;
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      // The cast needs the top element of the layout to be a FrameLayout to match getRoot's return
      // type.
      return new FragmentFeaturedBinding((FrameLayout) rootView, emptyLayout, binding_errorLayout,
          horizontalProgressBar, loadingLayout, recyclerView);
    }
    // The resource name, not the raw int ID, goes into the message, so the failing view can be
    // identified from the log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
