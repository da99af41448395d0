/*
 * Binds a LinearLayout holding one TextView found by id. bind either returns a binding with both
 * views or throws naming the missing id. There is no inflate method here, so the caller passes a
 * view it already has.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class UserListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyDescriptionTextView;

  private UserListEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyDescriptionTextView) {
    this.rootView = rootView;
    this.emptyDescriptionTextView = emptyDescriptionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListEmptyViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.emptyDescriptionTextView;
      // The TextView type comes from the assignment, so a view with this id of another type throws
      // ClassCastException rather than reaching the break.
      TextView emptyDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescriptionTextView == null) {
        break missingId;
      }

      return new UserListEmptyViewBinding((LinearLayout) rootView, emptyDescriptionTextView);
    }
    // With the text view absent, the message reads like "Missing required view with ID:
    // package:id/emptyDescriptionTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
