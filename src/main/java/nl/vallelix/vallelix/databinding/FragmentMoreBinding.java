/*
 * Wraps the "more" layout: a scrolling root holding a nested header binding, a NavigationView and
 * a ShimmerFrameLayout, exposed as typed final fields. inflate creates the tree and passes it to
 * bind. bind, which can also be called alone, finds the three children in order and throws with
 * the resource name of the first one it cannot find.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.navigation.NavigationView;

import nl.vallelix.talpabackstage.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A nested binding, not a view: the header is an included layout, and bind wraps the found view
   * with that layout's own bind.
   */
  @NonNull
  public final ViewMoreMenuHeaderBinding moreMenuHeader;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ShimmerFrameLayout shimmerSkeletonLayout;

  private FragmentMoreBinding(@NonNull NestedScrollView rootView,
      @NonNull ViewMoreMenuHeaderBinding moreMenuHeader,
      @NonNull NavigationView navigationView,
      @NonNull ShimmerFrameLayout shimmerSkeletonLayout) {
    this.rootView = rootView;
    this.moreMenuHeader = moreMenuHeader;
    this.navigationView = navigationView;
    this.shimmerSkeletonLayout = shimmerSkeletonLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even if attachToParent is set, so bind gets the layout root; parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips the return, so id still holds the ID that failed and the throw below
    // reports it.
    missingId: {
      id = R.id.moreMenuHeader;
      View moreMenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuHeader == null) {
        break missingId;
      }
      ViewMoreMenuHeaderBinding binding_moreMenuHeader = ViewMoreMenuHeaderBinding.bind(moreMenuHeader);

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.shimmerSkeletonLayout;
      ShimmerFrameLayout shimmerSkeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSkeletonLayout == null) {
        break missingId;
      }

      // The cast requires the given root to be a NestedScrollView; any other root type throws
      // ClassCastException.
      return new FragmentMoreBinding((NestedScrollView) rootView, binding_moreMenuHeader,
          navigationView, shimmerSkeletonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
