/*
 * Wraps an inflated layout whose root is a FrameLayout and exposes that root both through getRoot
 * and as horizontalProgressBarContainer. bind does no lookup of its own; it only casts the given
 * view.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewHorizontalProgressBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout horizontalProgressBarContainer;

  private ViewHorizontalProgressBarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout horizontalProgressBarContainer) {
    this.rootView = rootView;
    this.horizontalProgressBarContainer = horizontalProgressBarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalProgressBarBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop null at runtime, so null is rejected here with an
    // exception naming the parameter; a non-null view of another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout horizontalProgressBarContainer = (FrameLayout) rootView;

    return new ViewHorizontalProgressBarBinding((FrameLayout) rootView, horizontalProgressBarContainer);
  }
}
