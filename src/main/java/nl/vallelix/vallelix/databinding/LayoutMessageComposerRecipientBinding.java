/*
 * Binds a recipient row whose LinearLayout root also serves as recipientSelectorLayout, with a
 * TextView and an AppCompatButton found by ID. bind checks composeToTextView first, then
 * recipientNameButton, and throws a NullPointerException naming the first one absent. Only then is
 * the root cast and reused for the selector field.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class LayoutMessageComposerRecipientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView composeToTextView;

  @NonNull
  public final AppCompatButton recipientNameButton;

  @NonNull
  public final LinearLayout recipientSelectorLayout;

  private LayoutMessageComposerRecipientBinding(@NonNull LinearLayout rootView,
      @NonNull TextView composeToTextView, @NonNull AppCompatButton recipientNameButton,
      @NonNull LinearLayout recipientSelectorLayout) {
    this.rootView = rootView;
    this.composeToTextView = composeToTextView;
    this.recipientNameButton = recipientNameButton;
    this.recipientSelectorLayout = recipientSelectorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageComposerRecipientBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break the error message can name the child
    // that was missing.
    int id;
    missingId: {
      id = R.id.composeToTextView;
      TextView composeToTextView = ViewBindings.findChildViewById(rootView, id);
      if (composeToTextView == null) {
        break missingId;
      }

      id = R.id.recipientNameButton;
      AppCompatButton recipientNameButton = ViewBindings.findChildViewById(rootView, id);
      if (recipientNameButton == null) {
        break missingId;
      }

      // Not looked up by ID: the root itself fills this field, so recipientSelectorLayout and
      // getRoot return the same LinearLayout object.
      LinearLayout recipientSelectorLayout = (LinearLayout) rootView;

      return new LayoutMessageComposerRecipientBinding((LinearLayout) rootView, composeToTextView,
          recipientNameButton, recipientSelectorLayout);
    }
    // If recipientNameButton is the missing one, id was already reassigned, so the message names
    // it and not composeToTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
