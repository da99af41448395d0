/*
 * Wraps a layout whose root is a single TextView with no children looked up by id; bind checks for
 * null and casts.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewDuplicationProcessingBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewDuplicationProcessingBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDuplicationProcessingBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and be stored, since NonNull is not
    // enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDuplicationProcessingBinding((TextView) rootView);
  }
}
