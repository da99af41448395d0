/*
 * Binds the fragment_options_image_upload layout, which offers three actions on a picture: delete,
 * pick from the gallery, or take a photo. inflate builds the tree and passes its root to bind.
 * bind resolves the three TextViews by id in a fixed order and wraps them with the LinearLayout
 * root. The binding holds only references that are set once in the private constructor, so callers
 * read views through it and do not rebind. A missing id ends bind with an exception that names the
 * first absent view.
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

public final class FragmentOptionsImageUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deletePictureOption;

  @NonNull
  public final TextView pickFromGalleryOption;

  @NonNull
  public final TextView takePhotoOption;

  private FragmentOptionsImageUploadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deletePictureOption, @NonNull TextView pickFromGalleryOption,
      @NonNull TextView takePhotoOption) {
    this.rootView = rootView;
    this.deletePictureOption = deletePictureOption;
    this.pickFromGalleryOption = pickFromGalleryOption;
    this.takePhotoOption = takePhotoOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsImageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_options_image_upload, parent, false);
    // Attaching is done by hand after inflation, so parent must not be null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsImageUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block is left early on the first missing view, which skips the constructor and
    // falls through to the throw. Lookups run in the order delete, gallery, camera, so if two
    // views are missing, only the earlier one is reported.
    missingId: {
      id = R.id.deletePictureOption;
      TextView deletePictureOption = ViewBindings.findChildViewById(rootView, id);
      if (deletePictureOption == null) {
        break missingId;
      }

      id = R.id.pickFromGalleryOption;
      TextView pickFromGalleryOption = ViewBindings.findChildViewById(rootView, id);
      if (pickFromGalleryOption == null) {
        break missingId;
      }

      id = R.id.takePhotoOption;
      TextView takePhotoOption = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoOption == null) {
        break missingId;
      }

      // Reaching this point means all three lookups succeeded. The root cast still fails if the
      // layout root is not a LinearLayout.
      return new FragmentOptionsImageUploadBinding((LinearLayout) rootView, deletePictureOption,
          pickFromGalleryOption, takePhotoOption);
    }
    // getResourceName turns the int id left from the failed lookup into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
