/*
 * Gives typed access to the views of the row_group_item layout. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by ID and either wraps them all in
 * one holder or throws, naming the first ID it could not find. Callers then read the public final
 * fields or getRoot instead of searching the tree again.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.imageView.AvatarImageView;

import nl.vallelix.talpabackstage.R;

public final class RowGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout basicRowItemLayout;

  @NonNull
  public final AvatarImageView groupAvatar;

  @NonNull
  public final TextView groupDescriptionTextView;

  @NonNull
  public final ImageView groupMembershipIcon;

  @NonNull
  public final ViewSwitcher groupMembershipStatus;

  @NonNull
  public final TextView groupNameTextView;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final FrameLayout statusContainerLinearLayout;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private RowGroupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout basicRowItemLayout, @NonNull AvatarImageView groupAvatar,
      @NonNull TextView groupDescriptionTextView, @NonNull ImageView groupMembershipIcon,
      @NonNull ViewSwitcher groupMembershipStatus, @NonNull TextView groupNameTextView,
      @NonNull ImageView nextIcon, @NonNull FrameLayout statusContainerLinearLayout) {
    this.rootView = rootView;
    this.basicRowItemLayout = basicRowItemLayout;
    this.groupAvatar = groupAvatar;
    this.groupDescriptionTextView = groupDescriptionTextView;
    this.groupMembershipIcon = groupMembershipIcon;
    this.groupMembershipStatus = groupMembershipStatus;
    this.groupNameTextView = groupNameTextView;
    this.nextIcon = nextIcon;
    this.statusContainerLinearLayout = statusContainerLinearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.row_group_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGroupItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break it names the view that was missing.
    int id;
    // Any break leaves this block and falls through to the throw below; only a full run of lookups
    // reaches the return.
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-ID error.
      RelativeLayout basicRowItemLayout = (RelativeLayout) rootView;

      id = R.id.groupAvatar;
      // A null result means no view with this ID exists below the root; a view of another class
      // fails with ClassCastException at this assignment instead.
      AvatarImageView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.groupDescriptionTextView;
      TextView groupDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.groupMembershipIcon;
      ImageView groupMembershipIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupMembershipIcon == null) {
        break missingId;
      }

      id = R.id.groupMembershipStatus;
      ViewSwitcher groupMembershipStatus = ViewBindings.findChildViewById(rootView, id);
      if (groupMembershipStatus == null) {
        break missingId;
      }

      id = R.id.groupNameTextView;
      TextView groupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTextView == null) {
        break missingId;
      }

      id = R.id.nextIcon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.statusContainerLinearLayout;
      FrameLayout statusContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusContainerLinearLayout == null) {
        break missingId;
      }

      return new RowGroupItemBinding((RelativeLayout) rootView, basicRowItemLayout, groupAvatar,
          groupDescriptionTextView, groupMembershipIcon, groupMembershipStatus, groupNameTextView,
          nextIcon, statusContainerLinearLayout);
    }
    // Example: if groupNameTextView is absent, the first four lookups pass, id is
    // R.id.groupNameTextView, and the message ends with that ID's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; any later ones in the order above are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
