/*
 * Gives typed access to the three required views of the row_item_input_list layout. inflate
 * creates the tree and passes its root to bind. bind returns a holder of all three views or throws
 * naming the first missing ID.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import nl.vallelix.talpabackstage.R;

public final class RowItemInputListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView charLimitTextView;

  @NonNull
  public final FrameLayout itemClearButton;

  @NonNull
  public final TextInputEditText textInputEditText;

  private RowItemInputListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView charLimitTextView, @NonNull FrameLayout itemClearButton,
      @NonNull TextInputEditText textInputEditText) {
    this.rootView = rootView;
    this.charLimitTextView = charLimitTextView;
    this.itemClearButton = itemClearButton;
    this.textInputEditText = textInputEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemInputListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false returns this layout's root rather than parent; parent still shapes the layout params.
    View root = inflater.inflate(R.layout.row_item_input_list, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemInputListBinding bind(@NonNull View rootView) {
    int id;
    // Any break exits to the throw below, with id set to the lookup that returned null.
    missingId: {
      // Looks only below the root; a view of another class under this ID fails with
      // ClassCastException at this assignment.
      id = R.id.charLimitTextView;
      TextView charLimitTextView = ViewBindings.findChildViewById(rootView, id);
      if (charLimitTextView == null) {
        break missingId;
      }

      id = R.id.itemClearButton;
      FrameLayout itemClearButton = ViewBindings.findChildViewById(rootView, id);
      if (itemClearButton == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups pass, so a root of the wrong type
      // fails with ClassCastException at this point.
      return new RowItemInputListBinding((ConstraintLayout) rootView, charLimitTextView,
          itemClearButton, textInputEditText);
    }
    // Example: if itemClearButton is missing, charLimitTextView passes, id is
    // R.id.itemClearButton, and its full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
