/*
 * Wraps a ShimmerFrameLayout that serves as both the root and shimmerSkeletonLayout, so the two
 * references always point at the same view. bind needs no child lookups.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewResizeImageCommentLoadingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerSkeletonLayout;

  private ViewResizeImageCommentLoadingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerSkeletonLayout) {
    this.rootView = rootView;
    this.shimmerSkeletonLayout = shimmerSkeletonLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResizeImageCommentLoadingBinding bind(@NonNull View rootView) {
    // The explicit runtime check is needed because @NonNull is only an annotation. A non-null view
    // of another type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShimmerFrameLayout shimmerSkeletonLayout = (ShimmerFrameLayout) rootView;

    return new ViewResizeImageCommentLoadingBinding((ShimmerFrameLayout) rootView,
        shimmerSkeletonLayout);
  }
}
