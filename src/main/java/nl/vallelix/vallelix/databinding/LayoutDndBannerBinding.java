/*
 * Binds a banner layout whose root LinearLayout also serves as the dndContainer field, plus one
 * button found by ID. rootView and dndContainer therefore refer to the same object. Only the
 * button is looked up, and if it is missing bind throws a NullPointerException naming its
 * resource.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class LayoutDndBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dndContainer;

  @NonNull
  public final Button dndTurnOffButton;

  private LayoutDndBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dndContainer, @NonNull Button dndTurnOffButton) {
    this.rootView = rootView;
    this.dndContainer = dndContainer;
    this.dndTurnOffButton = dndTurnOffButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDndBannerBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when the button is present.
    LinearLayout dndContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.dndTurnOffButton;
      Button dndTurnOffButton = ViewBindings.findChildViewById(rootView, id);

      if (dndTurnOffButton == null) {
        break missingId;
      }
      return new LayoutDndBannerBinding((LinearLayout) rootView, dndContainer, dndTurnOffButton);
    }
    // Reached only through the break, so id is always the button's ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
