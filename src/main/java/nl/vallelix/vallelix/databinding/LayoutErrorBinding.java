/*
 * Binds a layout whose LinearLayout root doubles as errorLinearLayout and which contains one
 * MaterialButton found by ID. bind casts the root first and then looks up the button. If the
 * button is missing, bind throws a NullPointerException naming the button's resource. A root that
 * is not a LinearLayout throws ClassCastException first.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.vallelix.talpabackstage.R;

public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorLinearLayout;

  @NonNull
  public final MaterialButton errorTryAgainButton;

  private LayoutErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorLinearLayout, @NonNull MaterialButton errorTryAgainButton) {
    this.rootView = rootView;
    this.errorLinearLayout = errorLinearLayout;
    this.errorTryAgainButton = errorTryAgainButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    // errorLinearLayout is not searched for; it is the root itself, so it and getRoot return the
    // same view.
    LinearLayout errorLinearLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.errorTryAgainButton;
      // findChildViewById searches the root's children for the ID and returns null if no child
      // matches.
      MaterialButton errorTryAgainButton = ViewBindings.findChildViewById(rootView, id);

      if (errorTryAgainButton == null) {
        break missingId;
        }
      return new LayoutErrorBinding((LinearLayout) rootView, errorLinearLayout, errorTryAgainButton);
    }
    // The message carries the resolved resource name of the button, the only ID this bind checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
