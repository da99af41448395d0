/*
 * Binds the item_group_option layout, a LinearLayout root holding a description text, an icon and
 * a main text. bind casts the root, then looks up the three children by ID in order and fails on
 * the first missing one; inflate builds the tree and delegates to bind.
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

public final class ItemGroupOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final LinearLayout groupOptionContainer;

  @NonNull
  public final TextView groupOptionDescription;

  @NonNull
  public final ImageView groupOptionIcon;

  @NonNull
  public final TextView groupOptionText;

  private ItemGroupOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupOptionContainer, @NonNull TextView groupOptionDescription,
      @NonNull ImageView groupOptionIcon, @NonNull TextView groupOptionText) {
    this.rootView = rootView;
    this.groupOptionContainer = groupOptionContainer;
    this.groupOptionDescription = groupOptionDescription;
    this.groupOptionIcon = groupOptionIcon;
    this.groupOptionText = groupOptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without being attached, so the parent's layout
    // parameters apply; the flag below decides attachment.
    View root = inflater.inflate(R.layout.item_group_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root, so this cast runs before any lookup and a root that is not a
      // LinearLayout throws ClassCastException before any child is searched.
      LinearLayout groupOptionContainer = (LinearLayout) rootView;

      id = R.id.groupOptionDescription;
      TextView groupOptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupOptionDescription == null) {
        break missingId;
      }

      id = R.id.groupOptionIcon;
      ImageView groupOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupOptionIcon == null) {
        break missingId;
      }

      id = R.id.groupOptionText;
      TextView groupOptionText = ViewBindings.findChildViewById(rootView, id);
      if (groupOptionText == null) {
        break missingId;
      }

      return new ItemGroupOptionBinding((LinearLayout) rootView, groupOptionContainer,
          groupOptionDescription, groupOptionIcon, groupOptionText);
    }
    // Reached only by break, with id still holding the ID of the first child not found, for
    // example groupOptionIcon when the description exists but the icon does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
