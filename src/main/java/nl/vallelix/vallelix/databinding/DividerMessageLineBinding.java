/*
 * Wraps a message-line divider so it can be handled as a ViewBinding. bind rejects a null root
 * with a NullPointerException and otherwise stores the view as it is, with no child lookups.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DividerMessageLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DividerMessageLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerMessageLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerMessageLineBinding(rootView);
  }
}
