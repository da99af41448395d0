/*
 * Binds the fragment_options_chat_image_upoad layout to typed fields. inflate builds the view tree
 * and hands its root to bind. bind looks up the gallery and camera option TextViews by id and
 * stores them with the root LinearLayout in a holder whose fields never change. Callers show
 * getRoot as the content view and attach handlers to the two public fields. If either id is
 * absent, bind throws instead of returning a half-filled binding.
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

public final class FragmentOptionsChatImageUpoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pickFromGalleryOption;

  @NonNull
  public final TextView takePhotoOption;

  private FragmentOptionsChatImageUpoadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pickFromGalleryOption, @NonNull TextView takePhotoOption) {
    this.rootView = rootView;
    this.pickFromGalleryOption = pickFromGalleryOption;
    this.takePhotoOption = takePhotoOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsChatImageUpoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsChatImageUpoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the view joins parent at most once, below. parent
    // must be non-null whenever attachToParent is true, or addView is called on null.
    View root = inflater.inflate(R.layout.fragment_options_chat_image_upoad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsChatImageUpoadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentOptionsChatImageUpoadBinding((LinearLayout) rootView, pickFromGalleryOption, takePhotoOption);
    }
    // id still holds the lookup that failed. For example, if only takePhotoOption is absent, the
    // message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
