/*
 * Binds a view whose root is a ShimmerFrameLayout and exposes that same object as
 * shimmerSkeletonLayout; no children are looked up.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewResizeImageLoadingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerSkeletonLayout;

  private ViewResizeImageLoadingBinding(@NonNull ShimmerFrameLayout rootView,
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
  public static ViewResizeImageLoadingBinding bind(@NonNull View rootView) {
    // Null is rejected first, with a message that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the view's type: any view that is not a ShimmerFrameLayout
    // throws ClassCastException here.
    ShimmerFrameLayout shimmerSkeletonLayout = (ShimmerFrameLayout) rootView;

    return new ViewResizeImageLoadingBinding((ShimmerFrameLayout) rootView, shimmerSkeletonLayout);
  }
}
