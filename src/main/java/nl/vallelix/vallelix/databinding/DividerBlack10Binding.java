/*
 * Wraps a bare divider view in the ViewBinding interface. It has no children to look up and no
 * inflate overloads, so calling bind on an existing view is the only way to get one.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DividerBlack10Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DividerBlack10Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerBlack10Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerBlack10Binding(rootView);
  }
}
