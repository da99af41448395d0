/*
 * Wraps a layout whose root is a single ImageView with no looked-up children, so bind only checks
 * the root and casts it.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewTranslationIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ViewTranslationIconBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTranslationIconBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. A root that is not an
    // ImageView fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewTranslationIconBinding((ImageView) rootView);
  }
}
