/*
 * Gives a list divider view the ViewBinding shape. bind only checks that the root is non-null and
 * then wraps it, because there are no child ids to resolve.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DividerListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DividerListBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerListBinding(rootView);
  }
}
