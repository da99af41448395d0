/*
 * Wraps a row layout whose root is a ConstraintLayout and exposes seven of its views as final
 * fields, so callers reach them without repeated lookups. inflate builds the view tree from
 * R.layout.row_item_of_basic_list and hands its root to bind. bind looks each child up by id,
 * stops at the first one it cannot find, and otherwise builds the holder through the private
 * constructor. Instances never change once built, and getRoot returns the same root on every call.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.imageView.AvatarWithStatusImageView;

import nl.vallelix.talpabackstage.R;

/**
 * Holds direct references to the row's views; the only way to obtain one is inflate or bind, and
 * both check every required child first.
 */
public final class RowItemOfBasicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audienceStatusIcon;

  @NonNull
  public final AvatarWithStatusImageView avatarImage;

  @NonNull
  public final Barrier barrierIcons;

  @NonNull
  public final TextView basicRowItemDescription;

  /**
   * Refers to the root view itself rather than a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout basicRowItemLayout;

  @NonNull
  public final TextView basicRowItemName;

  @NonNull
  public final ImageView imgReaction;

  private RowItemOfBasicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audienceStatusIcon, @NonNull AvatarWithStatusImageView avatarImage,
      @NonNull Barrier barrierIcons, @NonNull TextView basicRowItemDescription,
      @NonNull ConstraintLayout basicRowItemLayout, @NonNull TextView basicRowItemName,
      @NonNull ImageView imgReaction) {
    this.rootView = rootView;
    this.audienceStatusIcon = audienceStatusIcon;
    this.avatarImage = avatarImage;
    this.barrierIcons = barrierIcons;
    this.basicRowItemDescription = basicRowItemDescription;
    this.basicRowItemLayout = basicRowItemLayout;
    this.basicRowItemName = basicRowItemName;
    this.imgReaction = imgReaction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemOfBasicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view yet; the view is then added by hand below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_item_of_basic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowItemOfBasicListBinding.bind(root);
  }

  @NonNull
  public static RowItemOfBasicListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id names exactly the missing
    // view; lookups run in field order, so if both avatarImage and imgReaction are absent the
    // error reports avatarImage.
    missingId: {
      id = R.id.audience_status_icon;
      ImageView audienceStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (audienceStatusIcon == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      AvatarWithStatusImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.barrierIcons;
      Barrier barrierIcons = ViewBindings.findChildViewById(rootView, id);
      if (barrierIcons == null) {
        break missingId;
      }

      id = R.id.basic_row_item_description;
      TextView basicRowItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (basicRowItemDescription == null) {
        break missingId;
      }

      // This field is taken from the root by cast, not by lookup, so it cannot fail the id check;
      // a root that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout basicRowItemLayout = (ConstraintLayout) rootView;

      id = R.id.basic_row_item_name;
      TextView basicRowItemName = ViewBindings.findChildViewById(rootView, id);
      if (basicRowItemName == null) {
        break missingId;
      }

      id = R.id.imgReaction;
      ImageView imgReaction = ViewBindings.findChildViewById(rootView, id);
      if (imgReaction == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, so every field passed to the
      // constructor is set.
      return new RowItemOfBasicListBinding((ConstraintLayout) rootView, audienceStatusIcon,
          avatarImage, barrierIcons, basicRowItemDescription, basicRowItemLayout, basicRowItemName,
          imgReaction);
    }
    // Reached only through a break; the resource name of the last id tried becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
