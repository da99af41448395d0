/*
 * Binds the item_message_option_unpin layout, a LinearLayout root with a configuration image, an
 * icon, and a primary and a secondary text. bind finds the four children by ID in that order and
 * throws naming the first missing one; the container field is the root itself. inflate builds the
 * tree, optionally attaches it, and defers to bind.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ItemMessageOptionUnpinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView messageOptionConfiguration;

  @NonNull
  public final ImageView messageOptionIcon;

  @NonNull
  public final TextView messageOptionText;

  @NonNull
  public final TextView messageOptionTextSecondary;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout unpinOptionContainer;

  private ItemMessageOptionUnpinBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView messageOptionConfiguration, @NonNull ImageView messageOptionIcon,
      @NonNull TextView messageOptionText, @NonNull TextView messageOptionTextSecondary,
      @NonNull LinearLayout unpinOptionContainer) {
    this.rootView = rootView;
    this.messageOptionConfiguration = messageOptionConfiguration;
    this.messageOptionIcon = messageOptionIcon;
    this.messageOptionText = messageOptionText;
    this.messageOptionTextSecondary = messageOptionTextSecondary;
    this.unpinOptionContainer = unpinOptionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageOptionUnpinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters;
    // the flag decides attachment.
    View root = inflater.inflate(R.layout.item_message_option_unpin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageOptionUnpinBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break leaves the first missing one there; if
    // messageOptionIcon is absent, the message names it and neither text is searched.
    missingId: {
      id = R.id.messageOptionConfiguration;
      ImageView messageOptionConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (messageOptionConfiguration == null) {
        break missingId;
      }

      id = R.id.messageOptionIcon;
      ImageView messageOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageOptionIcon == null) {
        break missingId;
      }

      id = R.id.messageOptionText;
      TextView messageOptionText = ViewBindings.findChildViewById(rootView, id);
      if (messageOptionText == null) {
        break missingId;
      }

      id = R.id.messageOptionTextSecondary;
      TextView messageOptionTextSecondary = ViewBindings.findChildViewById(rootView, id);
      if (messageOptionTextSecondary == null) {
        break missingId;
      }

      // The cast runs only after all four children are found; a root that is not a LinearLayout
      // then throws ClassCastException.
      LinearLayout unpinOptionContainer = (LinearLayout) rootView;

      return new ItemMessageOptionUnpinBinding((LinearLayout) rootView, messageOptionConfiguration,
          messageOptionIcon, messageOptionText, messageOptionTextSecondary, unpinOptionContainer);
    }
    // getResourceName converts the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
