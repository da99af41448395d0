/*
 * Binds the fragment_options_news_cover layout, which offers three cover actions: pick from the
 * gallery, remove the cover, or take a photo. inflate builds the tree and passes its root to bind.
 * bind resolves each option TextView by id and stores them with the LinearLayout root. The fields
 * are public and final, so callers wire click handling straight onto them. If the layout lacks any
 * of the three ids, bind throws, and no binding is returned.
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

public final class FragmentOptionsNewsCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pickFromGalleryOption;

  @NonNull
  public final TextView removeCoverOption;

  @NonNull
  public final TextView takePhotoOption;

  private FragmentOptionsNewsCoverBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pickFromGalleryOption, @NonNull TextView removeCoverOption,
      @NonNull TextView takePhotoOption) {
    this.rootView = rootView;
    this.pickFromGalleryOption = pickFromGalleryOption;
    this.removeCoverOption = removeCoverOption;
    this.takePhotoOption = takePhotoOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsNewsCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsNewsCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_options_news_cover, parent, false);
    // The view is added to parent only here, never during inflation, so it is not attached twice;
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsNewsCoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order gallery, remove, camera. The first null breaks out of the block
    // with id still set. For example, if removeCoverOption is missing, takePhotoOption is never
    // searched and the error names removeCoverOption.
    missingId: {
      id = R.id.pickFromGalleryOption;
      TextView pickFromGalleryOption = ViewBindings.findChildViewById(rootView, id);
      if (pickFromGalleryOption == null) {
        break missingId;
      }

      id = R.id.removeCoverOption;
      TextView removeCoverOption = ViewBindings.findChildViewById(rootView, id);
      if (removeCoverOption == null) {
        break missingId;
      }

      id = R.id.takePhotoOption;
      TextView takePhotoOption = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoOption == null) {
        break missingId;
      }

      // This line is reached only when all three views were found; it requires a LinearLayout
      // root.
      return new FragmentOptionsNewsCoverBinding((LinearLayout) rootView, pickFromGalleryOption,
          removeCoverOption, takePhotoOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
