/*
 * Binds the item_message_option layout, a LinearLayout root with an icon and a text. bind finds
 * the icon then the text by ID and throws naming the first missing one; inflate builds the tree,
 * optionally attaches it, and defers to bind.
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

public final class ItemMessageOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView messageOptionIcon;

  @NonNull
  public final TextView messageOptionText;

  private ItemMessageOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView messageOptionIcon, @NonNull TextView messageOptionText) {
    this.rootView = rootView;
    this.messageOptionIcon = messageOptionIcon;
    this.messageOptionText = messageOptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout parameters to the
    // root; the flag decides attachment.
    View root = inflater.inflate(R.layout.item_message_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageOptionBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched, so a break carries it out: if only messageOptionText is
    // missing, the message names messageOptionText.
    missingId: {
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemMessageOptionBinding((LinearLayout) rootView, messageOptionIcon,
          messageOptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
