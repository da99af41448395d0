/*
 * Wraps a LinearLayout with no children looked up by id, so bind only checks for null and casts,
 * and getRoot returns that same view.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SearchEmptyViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchEmptyViewBinding bind(@NonNull View rootView) {
    // NonNull is only an annotation; without this check a null root would pass the cast and the
    // binding would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SearchEmptyViewBinding((LinearLayout) rootView);
  }
}
