/*
 * Wraps an empty-state layout whose LinearLayout root has no bound children, so bind only checks
 * for null and casts the root.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AlertsListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AlertsListEmptyViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsListEmptyViewBinding bind(@NonNull View rootView) {
    // With no child id to report, the exception message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AlertsListEmptyViewBinding((LinearLayout) rootView);
  }
}
