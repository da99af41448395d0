/*
 * Holds typed references to five image buttons inside a layout whose root is a LinearLayout, so
 * callers can reach each button without repeated lookups. bind takes a view that is already
 * inflated and looks up each child by resource ID in a fixed order. It builds the binding only
 * once all five are found. The first missing child ends the search and becomes a
 * NullPointerException whose message names that child's resource. The root must be a LinearLayout,
 * because bind casts it.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class LayoutAttachMediaButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton attachGifImageButton;

  @NonNull
  public final ImageButton attachmentImageButton;

  @NonNull
  public final ImageButton cameraImageButton;

  @NonNull
  public final ImageButton galleryImageButton;

  @NonNull
  public final ImageButton videoImageButton;

  private LayoutAttachMediaButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton attachGifImageButton, @NonNull ImageButton attachmentImageButton,
      @NonNull ImageButton cameraImageButton, @NonNull ImageButton galleryImageButton,
      @NonNull ImageButton videoImageButton) {
    this.rootView = rootView;
    this.attachGifImageButton = attachGifImageButton;
    this.attachmentImageButton = attachmentImageButton;
    this.cameraImageButton = cameraImageButton;
    this.galleryImageButton = galleryImageButton;
    this.videoImageButton = videoImageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttachMediaButtonsBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID of the lookup that failed, so the error message names
    // the missing child rather than a later one.
    int id;
    // Any failed lookup breaks out of this labelled block and skips the constructor, so only a
    // complete set of children reaches the return.
    missingId: {
      id = R.id.attachGifImageButton;
      ImageButton attachGifImageButton = ViewBindings.findChildViewById(rootView, id);
      if (attachGifImageButton == null) {
        break missingId;
      }

      id = R.id.attachmentImageButton;
      ImageButton attachmentImageButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImageButton == null) {
        break missingId;
      }

      id = R.id.cameraImageButton;
      ImageButton cameraImageButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraImageButton == null) {
        break missingId;
      }

      id = R.id.galleryImageButton;
      ImageButton galleryImageButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageButton == null) {
        break missingId;
      }

      id = R.id.videoImageButton;
      ImageButton videoImageButton = ViewBindings.findChildViewById(rootView, id);
      if (videoImageButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // button was found.
      return new LayoutAttachMediaButtonsBinding((LinearLayout) rootView, attachGifImageButton,
          attachmentImageButton, cameraImageButton, galleryImageButton, videoImageButton);
    }
    // Turns the numeric ID into its full resource name so the exception message says which child
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
