/*
 * Binds the attachment-options layout into typed final fields: four TextView options plus a
 * LinearLayout for the disabled video entry. inflate creates the tree and passes it to bind, which
 * can also wrap an existing tree. bind finds all five children in order and throws with the
 * resource name of the first it cannot find, so a returned instance has every field non-null.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class FragmentOptionsAttachmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addAttachmentOption;

  @NonNull
  public final TextView pickImageFromGalleryOption;

  @NonNull
  public final TextView pickVideoFromGalleryOption;

  /**
   * Unlike the other options, this is a LinearLayout under its own ID, separate from
   * pickVideoFromGalleryOption; both must exist in the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout pickVideoFromGalleryOptionDisabled;

  @NonNull
  public final TextView takePhotoOption;

  private FragmentOptionsAttachmentsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addAttachmentOption, @NonNull TextView pickImageFromGalleryOption,
      @NonNull TextView pickVideoFromGalleryOption,
      @NonNull LinearLayout pickVideoFromGalleryOptionDisabled, @NonNull TextView takePhotoOption) {
    this.rootView = rootView;
    this.addAttachmentOption = addAttachmentOption;
    this.pickImageFromGalleryOption = pickImageFromGalleryOption;
    this.pickVideoFromGalleryOption = pickVideoFromGalleryOption;
    this.pickVideoFromGalleryOptionDisabled = pickVideoFromGalleryOptionDisabled;
    this.takePhotoOption = takePhotoOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own root; parent, if any, only provides layout
    // params.
    View root = inflater.inflate(R.layout.fragment_options_attachments, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsAttachmentsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the throw with id still set to that view's ID, so later views
    // are not checked.
    missingId: {
      id = R.id.addAttachmentOption;
      TextView addAttachmentOption = ViewBindings.findChildViewById(rootView, id);
      if (addAttachmentOption == null) {
        break missingId;
      }

      id = R.id.pickImageFromGalleryOption;
      TextView pickImageFromGalleryOption = ViewBindings.findChildViewById(rootView, id);
      if (pickImageFromGalleryOption == null) {
        break missingId;
      }

      id = R.id.pickVideoFromGalleryOption;
      TextView pickVideoFromGalleryOption = ViewBindings.findChildViewById(rootView, id);
      if (pickVideoFromGalleryOption == null) {
        break missingId;
      }

      id = R.id.pickVideoFromGalleryOptionDisabled;
      // Typed as LinearLayout, so the view under this ID must actually be one or the assignment
      // fails with ClassCastException.
      LinearLayout pickVideoFromGalleryOptionDisabled = ViewBindings.findChildViewById(rootView, id);
      if (pickVideoFromGalleryOptionDisabled == null) {
        break missingId;
      }

      id = R.id.takePhotoOption;
      TextView takePhotoOption = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoOption == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout for the cast.
      return new FragmentOptionsAttachmentsBinding((LinearLayout) rootView, addAttachmentOption,
          pickImageFromGalleryOption, pickVideoFromGalleryOption,
          pickVideoFromGalleryOptionDisabled, takePhotoOption);
    }
    // Turns the leftover numeric ID into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
