/*
 * Binds the item_list_header layout, a LinearLayout root with one header text. bind casts the
 * root, finds the text by ID and throws naming it if absent; inflate builds the tree and passes
 * its root to bind.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ItemListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed under this name.
   */
  @NonNull
  public final LinearLayout containerHeader;

  @NonNull
  public final TextView textListHeader;

  private ItemListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerHeader, @NonNull TextView textListHeader) {
    this.rootView = rootView;
    this.containerHeader = containerHeader;
    this.textListHeader = textListHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHeaderBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root that is not a LinearLayout throws
    // ClassCastException before the text is searched.
    LinearLayout containerHeader = (LinearLayout) rootView;

    int id = R.id.textListHeader;
    TextView textListHeader = ViewBindings.findChildViewById(rootView, id);
    if (textListHeader == null) {
      // With a single required child there is no labeled block; the ID is turned into its full
      // resource name directly for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemListHeaderBinding((LinearLayout) rootView, containerHeader, textListHeader);
  }
}
