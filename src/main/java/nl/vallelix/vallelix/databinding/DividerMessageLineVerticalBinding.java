/*
 * Follows the same pattern for the vertical message-line divider. The holder keeps only its root,
 * which it gets through bind. bind throws a NullPointerException with the message rootView when it
 * is given null.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DividerMessageLineVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DividerMessageLineVerticalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerMessageLineVerticalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerMessageLineVerticalBinding(rootView);
  }
}
