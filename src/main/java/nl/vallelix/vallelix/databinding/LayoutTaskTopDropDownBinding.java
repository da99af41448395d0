/*
 * Binds a Toolbar-rooted layout whose root also fills the toolbar field. The layout contains an
 * ImageButton and a TextView found by ID. bind looks up back_button and then toggle_button, and
 * throws a NullPointerException naming the first one missing. Only after both are found is the
 * root cast to Toolbar and reused as the toolbar field.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class LayoutTaskTopDropDownBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView toggleButton;

  @NonNull
  public final Toolbar toolbar;

  private LayoutTaskTopDropDownBinding(@NonNull Toolbar rootView, @NonNull ImageButton backButton,
      @NonNull TextView toggleButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.toggleButton = toggleButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskTopDropDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource names here are snake_case while the fields are camelCase, so an error message
      // shows back_button or toggle_button, not the field name.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      // toggleButton is typed as TextView, so any view with this ID that is a TextView, including
      // a Button, satisfies the lookup.
      TextView toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // Not a lookup: the toolbar field and getRoot return the same Toolbar object.
      Toolbar toolbar = (Toolbar) rootView;

      return new LayoutTaskTopDropDownBinding((Toolbar) rootView, backButton, toggleButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
