/*
 * Gives typed access to a RelativeLayout tile holding two TextViews, an ImageView and a Button.
 * inflate builds R.layout.view_group_membership_tile, attaches it only when asked, and hands it to
 * bind. bind looks up the four children in a fixed order. It throws at the first one absent with
 * its resource name, or else returns a binding whose fields stay fixed.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ViewGroupMembershipTileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView groupTypeLabel;

  @NonNull
  public final ImageView lockedAvatarImage;

  @NonNull
  public final Button membershipActionButton;

  @NonNull
  public final TextView membershipDescriptionLabel;

  private ViewGroupMembershipTileBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView groupTypeLabel, @NonNull ImageView lockedAvatarImage,
      @NonNull Button membershipActionButton, @NonNull TextView membershipDescriptionLabel) {
    this.rootView = rootView;
    this.groupTypeLabel = groupTypeLabel;
    this.lockedAvatarImage = lockedAvatarImage;
    this.membershipActionButton = membershipActionButton;
    this.membershipDescriptionLabel = membershipDescriptionLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupMembershipTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its LayoutParams apply, while false makes inflate return the tile
    // itself; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_group_membership_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupMembershipTileBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // id is set before each of the four lookups, so after a break it names the first absent
      // child; if the image and the button are both missing, the message names
      // locked_avatar_image.
      id = R.id.group_type_label;
      TextView groupTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeLabel == null) {
        break missingId;
      }

      id = R.id.locked_avatar_image;
      ImageView lockedAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedAvatarImage == null) {
        break missingId;
      }

      id = R.id.membership_action_button;
      // The Button type comes from the assignment, so a view with this id that is not a Button
      // throws ClassCastException instead of being reported as missing.
      Button membershipActionButton = ViewBindings.findChildViewById(rootView, id);
      if (membershipActionButton == null) {
        break missingId;
      }

      id = R.id.membership_description_label;
      TextView membershipDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (membershipDescriptionLabel == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here even though every child
      // was found.
      return new ViewGroupMembershipTileBinding((RelativeLayout) rootView, groupTypeLabel,
          lockedAvatarImage, membershipActionButton, membershipDescriptionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
