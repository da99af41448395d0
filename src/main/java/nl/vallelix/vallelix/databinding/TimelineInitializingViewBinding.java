/*
 * Wraps a LinearLayout that has no children looked up by id; bind checks for null and casts, and
 * getRoot hands back that view.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TimelineInitializingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TimelineInitializingViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineInitializingViewBinding bind(@NonNull View rootView) {
    // The annotation is not checked at run time, and casting null succeeds, so without this line a
    // null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TimelineInitializingViewBinding((LinearLayout) rootView);
  }
}
