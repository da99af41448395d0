/*
 * Binds a FrameLayout root that holds a Button with id btnClearFilters and gives typed access to
 * both. bind looks the button up below the root and throws with the resource name if it is absent.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ViewMergedClearFiltersButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnClearFilters;

  private ViewMergedClearFiltersButtonBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnClearFilters) {
    this.rootView = rootView;
    this.btnClearFilters = btnClearFilters;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMergedClearFiltersButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared error path: the missing id is stored
    // in id, then the break jumps past the return.
    missingId: {
      Button btnClearFilters = ViewBindings.findChildViewById(rootView, R.id.btnClearFilters);
      if (btnClearFilters == null) {
        id = R.id.btnClearFilters;
        break missingId;
      }

      // The root is cast only after the button is found, so a missing button is reported before a
      // wrong root type could raise ClassCastException.
      return new ViewMergedClearFiltersButtonBinding((FrameLayout) rootView, btnClearFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
