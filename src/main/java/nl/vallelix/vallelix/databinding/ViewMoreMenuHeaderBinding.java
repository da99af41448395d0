/*
 * Binds a ConstraintLayout header whose children include an avatar view, a cover card, a check
 * box, a background image, three text labels, a settings button and a plain View. bind looks up
 * each child by id in a fixed order and passes all nine to the private constructor, so callers get
 * typed fields without calling findViewById themselves. The first id that cannot be found stops
 * the lookup and becomes an exception naming it. The root is cast to ConstraintLayout only after
 * every child has been found.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.vallelix.ui.view.imageView.AvatarWithStatusImageView;

import nl.vallelix.talpabackstage.R;

/**
 * Holds only references: every field is assigned once in the constructor, and no other state is
 * kept.
 */
public final class ViewMoreMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarWithStatusImageView avatarView;

  @NonNull
  public final MaterialCardView coverCardView;

  @NonNull
  public final AppCompatCheckBox dndStatusCheckBox;

  @NonNull
  public final ImageView headerBackground;

  @NonNull
  public final TextView jobDescriptionLabel;

  @NonNull
  public final TextView networkNameLabel;

  @NonNull
  public final MaterialButton settingsButton;

  @NonNull
  public final TextView userNameLabel;

  /**
   * This field is exposed as View, so callers must cast it to use any subclass methods.
   */
  @NonNull
  public final View view;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * none of the arguments is null.
   */
  private ViewMoreMenuHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarWithStatusImageView avatarView, @NonNull MaterialCardView coverCardView,
      @NonNull AppCompatCheckBox dndStatusCheckBox, @NonNull ImageView headerBackground,
      @NonNull TextView jobDescriptionLabel, @NonNull TextView networkNameLabel,
      @NonNull MaterialButton settingsButton, @NonNull TextView userNameLabel, @NonNull View view) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.coverCardView = coverCardView;
    this.dndStatusCheckBox = dndStatusCheckBox;
    this.headerBackground = headerBackground;
    this.jobDescriptionLabel = jobDescriptionLabel;
    this.networkNameLabel = networkNameLabel;
    this.settingsButton = settingsButton;
    this.userNameLabel = userNameLabel;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreMenuHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from top to bottom and stop at the first miss. For example, if both
    // coverCardView and settingsButton were absent, only coverCardView would be named, because it
    // is checked second and the break skips the rest.
    missingId: {
      AvatarWithStatusImageView avatarView = ViewBindings.findChildViewById(rootView, R.id.avatarView);
      if (avatarView == null) {
        id = R.id.avatarView;
        break missingId;
      }
      MaterialCardView coverCardView = ViewBindings.findChildViewById(rootView, R.id.coverCardView);
      if (coverCardView == null) {
        id = R.id.coverCardView;
        break missingId;
      }
      AppCompatCheckBox dndStatusCheckBox = ViewBindings.findChildViewById(rootView, R.id.dndStatusCheckBox);
      if (dndStatusCheckBox == null) {
        id = R.id.dndStatusCheckBox;
        break missingId;
      }
      ImageView headerBackground = ViewBindings.findChildViewById(rootView, R.id.headerBackground);
      if (headerBackground == null) {
        id = R.id.headerBackground;
        break missingId;
      }
      TextView jobDescriptionLabel = ViewBindings.findChildViewById(rootView, R.id.jobDescriptionLabel);
      if (jobDescriptionLabel == null) {
        id = R.id.jobDescriptionLabel;
        break missingId;
      }
      TextView networkNameLabel = ViewBindings.findChildViewById(rootView, R.id.networkNameLabel);
      if (networkNameLabel == null) {
        id = R.id.networkNameLabel;
        break missingId;
      }
      MaterialButton settingsButton = ViewBindings.findChildViewById(rootView, R.id.settingsButton);
      if (settingsButton == null) {
        id = R.id.settingsButton;
        break missingId;
      }
      TextView userNameLabel = ViewBindings.findChildViewById(rootView, R.id.userNameLabel);
      if (userNameLabel == null) {
        id = R.id.userNameLabel;
        break missingId;
      }
      View view = ViewBindings.findChildViewById(rootView, R.id.view);
      if (view == null) {
        id = R.id.view;
        break missingId;
      }
      // Reached only when all nine lookups succeed. A root that is not a ConstraintLayout fails
      // here with ClassCastException rather than with the missing-id exception.
      return new ViewMoreMenuHeaderBinding((ConstraintLayout) rootView, avatarView, coverCardView,
          dndStatusCheckBox, headerBackground, jobDescriptionLabel, networkNameLabel, settingsButton,
          userNameLabel, view);
    }
    // getResourceName returns the package-qualified entry name, so the message shows a readable
    // reference instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
