/*
 * Gives typed access to a FrameLayout tile holding a TextView and an AvatarImageView. inflate
 * builds R.layout.view_event_avatar_tile, attaches it only on request, and passes it to bind. bind
 * finds both children in order and throws at the first missing one, naming its id. The returned
 * binding holds the same views for its whole life.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.imageView.AvatarImageView;

import nl.vallelix.talpabackstage.R;

public final class ViewEventAvatarTileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView extraCountText;

  @NonNull
  public final AvatarImageView inviteeImage;

  private ViewEventAvatarTileBinding(@NonNull FrameLayout rootView,
      @NonNull TextView extraCountText, @NonNull AvatarImageView inviteeImage) {
    this.rootView = rootView;
    this.extraCountText = extraCountText;
    this.inviteeImage = inviteeImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventAvatarTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams, but false keeps the inflater from attaching, so root
    // is the tile itself; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_event_avatar_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventAvatarTileBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.extra_count_text;
      TextView extraCountText = ViewBindings.findChildViewById(rootView, id);
      if (extraCountText == null) {
        break missingId;
      }

      // Reached only after extra_count_text was found; if both children are absent, the message
      // names extra_count_text, and this lookup never runs.
      id = R.id.invitee_image;
      // The AvatarImageView type comes from the assignment, so a view with this id of another type
      // throws ClassCastException here.
      AvatarImageView inviteeImage = ViewBindings.findChildViewById(rootView, id);
      if (inviteeImage == null) {
        break missingId;
      }

      return new ViewEventAvatarTileBinding((FrameLayout) rootView, extraCountText, inviteeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
