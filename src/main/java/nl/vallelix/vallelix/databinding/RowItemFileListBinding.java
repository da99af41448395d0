/*
 * Gives typed access to the views of the row_item_file_list layout. inflate creates the tree and
 * hands its root to bind. bind casts the root and looks up five children by ID. It returns a
 * holder of all of them, or throws naming the first ID it could not find.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class RowItemFileListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind sets it by casting the root.
   */
  @NonNull
  public final RelativeLayout basicRowItemLayout;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageButton itemOptionsImageButton;

  @NonNull
  public final LinearLayout layoutItemName;

  /**
   * Private; instances come only from bind once every view is found.
   */
  private RowItemFileListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout basicRowItemLayout, @NonNull TextView itemDescription,
      @NonNull ImageView itemImage, @NonNull TextView itemName,
      @NonNull ImageButton itemOptionsImageButton, @NonNull LinearLayout layoutItemName) {
    this.rootView = rootView;
    this.basicRowItemLayout = basicRowItemLayout;
    this.itemDescription = itemDescription;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.itemOptionsImageButton = itemOptionsImageButton;
    this.layoutItemName = layoutItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemFileListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root, not parent; parent still provides layout
    // params.
    View root = inflater.inflate(R.layout.row_item_file_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemFileListBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the return and reaches the throw below, with id set to the
    // failing ID.
    missingId: {
      // Cast before the lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException first.
      RelativeLayout basicRowItemLayout = (RelativeLayout) rootView;

      // The resource IDs in this layout use underscores, and each maps to a camelCase field.
      id = R.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_options_image_button;
      ImageButton itemOptionsImageButton = ViewBindings.findChildViewById(rootView, id);
      if (itemOptionsImageButton == null) {
        break missingId;
      }

      id = R.id.layout_item_name;
      LinearLayout layoutItemName = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemName == null) {
        break missingId;
      }

      return new RowItemFileListBinding((RelativeLayout) rootView, basicRowItemLayout,
          itemDescription, itemImage, itemName, itemOptionsImageButton, layoutItemName);
    }
    // Example: with item_name absent, the first two lookups pass, id is R.id.item_name, and the
    // message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
