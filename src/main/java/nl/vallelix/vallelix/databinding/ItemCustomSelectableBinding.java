/*
 * Holds typed references to the editable field, checkmark image and text label of the
 * item_custom_selectable layout, whose root is a ConstraintLayout. inflate builds the tree and
 * passes its root to bind, which finds each child by ID once, so callers read fields instead of
 * searching the tree again.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ItemCustomSelectableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editCustomField;

  @NonNull
  public final ImageView imageCheckmark;

  @NonNull
  public final TextView textItem;

  private ItemCustomSelectableBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editCustomField, @NonNull ImageView imageCheckmark,
      @NonNull TextView textItem) {
    this.rootView = rootView;
    this.editCustomField = editCustomField;
    this.imageCheckmark = imageCheckmark;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters; whether it is attached is left to the flag below.
    View root = inflater.inflate(R.layout.item_custom_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomSelectableBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view: with
    // editCustomField present but imageCheckmark absent, the exception reports imageCheckmark and
    // textItem is never searched.
    missingId: {
      id = R.id.editCustomField;
      EditText editCustomField = ViewBindings.findChildViewById(rootView, id);
      if (editCustomField == null) {
        break missingId;
      }

      id = R.id.imageCheckmark;
      ImageView imageCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckmark == null) {
        break missingId;
      }

      id = R.id.textItem;
      TextView textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemCustomSelectableBinding((ConstraintLayout) rootView, editCustomField,
          imageCheckmark, textItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
