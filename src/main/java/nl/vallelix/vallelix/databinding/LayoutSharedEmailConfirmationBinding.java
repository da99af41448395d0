/*
 * Binds a layout with a ConstraintLayout root that holds an AvatarImageView and two TextViews.
 * bind looks up the avatar first, then the description, then the heading, each by resource ID. The
 * first lookup that returns null leads to a NullPointerException naming that ID's resource. When
 * all three are found, the root is cast to ConstraintLayout and the binding is built from the four
 * views.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.imageView.AvatarImageView;

import nl.vallelix.talpabackstage.R;

public final class LayoutSharedEmailConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView imageViewAvatar;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewHeading;

  private LayoutSharedEmailConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView imageViewAvatar, @NonNull TextView textViewDescription,
      @NonNull TextView textViewHeading) {
    this.rootView = rootView;
    this.imageViewAvatar = imageViewAvatar;
    this.textViewDescription = textViewDescription;
    this.textViewHeading = textViewHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharedEmailConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before searching, so the value left here after a break always
    // matches the lookup that failed.
    int id;
    missingId: {
      id = R.id.imageViewAvatar;
      AvatarImageView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // The heading is checked last, so a layout missing both TextViews reports
      // textViewDescription, not textViewHeading.
      id = R.id.textViewHeading;
      TextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all
      // children were found.
      return new LayoutSharedEmailConfirmationBinding((ConstraintLayout) rootView, imageViewAvatar,
          textViewDescription, textViewHeading);
    }
    // Uses the resource's full name, not the field name, in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
