/*
 * Binds a LinearLayout header holding four TextViews and an AvatarImageView, each found by id, and
 * also exposes the root again as newsAuthorHeaderContainerLinearLayout. bind looks up the five
 * children in a fixed order and throws at the first one missing, naming its id. Only when all are
 * found does it cast the root and build the binding. No inflate method exists here, so callers
 * pass an existing view.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.imageView.AvatarImageView;

import nl.vallelix.talpabackstage.R;

public final class ViewChildNewsAuthorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorHeader;

  @NonNull
  public final TextView isEditedDividerTextView;

  @NonNull
  public final TextView isEditedTextView;

  @NonNull
  public final AvatarImageView messageAvatarImageView;

  @NonNull
  public final TextView messageTimestampTextView;

  @NonNull
  public final LinearLayout newsAuthorHeaderContainerLinearLayout;

  private ViewChildNewsAuthorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authorHeader, @NonNull TextView isEditedDividerTextView,
      @NonNull TextView isEditedTextView, @NonNull AvatarImageView messageAvatarImageView,
      @NonNull TextView messageTimestampTextView,
      @NonNull LinearLayout newsAuthorHeaderContainerLinearLayout) {
    this.rootView = rootView;
    this.authorHeader = authorHeader;
    this.isEditedDividerTextView = isEditedDividerTextView;
    this.isEditedTextView = isEditedTextView;
    this.messageAvatarImageView = messageAvatarImageView;
    this.messageTimestampTextView = messageTimestampTextView;
    this.newsAuthorHeaderContainerLinearLayout = newsAuthorHeaderContainerLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChildNewsAuthorBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // The five ids are checked in constructor order, and id is set before each lookup; if
      // isEditedTextView and messageTimestampTextView are both absent, the break happens at
      // isEditedTextView and the later lookups are skipped.
      id = R.id.author_header;
      TextView authorHeader = ViewBindings.findChildViewById(rootView, id);
      if (authorHeader == null) {
        break missingId;
      }

      id = R.id.isEditedDividerTextView;
      TextView isEditedDividerTextView = ViewBindings.findChildViewById(rootView, id);
      if (isEditedDividerTextView == null) {
        break missingId;
      }

      id = R.id.isEditedTextView;
      TextView isEditedTextView = ViewBindings.findChildViewById(rootView, id);
      if (isEditedTextView == null) {
        break missingId;
      }

      id = R.id.messageAvatarImageView;
      // The AvatarImageView type comes from this assignment, so a view with this id of another
      // type throws ClassCastException instead of being reported as missing.
      AvatarImageView messageAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (messageAvatarImageView == null) {
        break missingId;
      }

      id = R.id.messageTimestampTextView;
      TextView messageTimestampTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTimestampTextView == null) {
        break missingId;
      }

      // The lookup searches below the root and cannot return the root itself, so this field is the
      // root cast and is the same object getRoot returns.
      LinearLayout newsAuthorHeaderContainerLinearLayout = (LinearLayout) rootView;

      return new ViewChildNewsAuthorBinding((LinearLayout) rootView, authorHeader,
          isEditedDividerTextView, isEditedTextView, messageAvatarImageView, messageTimestampTextView,
          newsAuthorHeaderContainerLinearLayout);
    }
    // For an absent timestamp view, the message reads like "Missing required view with ID:
    // package:id/messageTimestampTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
