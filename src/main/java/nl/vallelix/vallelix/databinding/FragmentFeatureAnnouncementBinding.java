/*
 * Exposes the views of one feature-announcement slide: a body text, an image, a separator and a
 * title inside a ConstraintLayout root. inflate creates the layout and forwards its root to bind,
 * which looks up the four children by ID in a fixed order before building the binding. There is no
 * nested binding here, so every field is a view found directly under the root. If any ID cannot be
 * found, bind throws a NullPointerException naming it instead of returning a partly filled
 * binding.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

/**
 * A view binding class for the fragment_feature_announcement.xml layout file.
 * This generated class provides direct access to the views defined in the layout.
 */
public final class FragmentFeatureAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slideBodyTextView;

  @NonNull
  public final ImageView slideImageView;

  /**
   * Typed as a plain View, so callers get only View methods on the separator without a cast.
   */
  @NonNull
  public final View slideSeparatorView;

  @NonNull
  public final TextView slideTitleTextView;

  private FragmentFeatureAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slideBodyTextView, @NonNull ImageView slideImageView,
      @NonNull View slideSeparatorView, @NonNull TextView slideTitleTextView) {
    this.rootView = rootView;
    this.slideBodyTextView = slideBodyTextView;
    this.slideImageView = slideImageView;
    this.slideSeparatorView = slideSeparatorView;
    this.slideTitleTextView = slideTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeatureAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: layout params for the root's XML attributes are not created and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeatureAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false still lets the root get parent-aware layout params, yet
    // keeps root as the slide's own top view; manual attaching follows only when asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_feature_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeatureAnnouncementBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // ViewBindings.findChildViewById searches the root's descendants and never matches the root
    // itself. Checks run body, image, separator, title, so with both image and title missing the
    // message names slideImageView.
    missingId: {
      TextView slideBodyTextView = ViewBindings.findChildViewById(rootView, R.id.slideBodyTextView);
      if (slideBodyTextView == null) {
        id = R.id.slideBodyTextView;
        break missingId;
      }

      ImageView slideImageView = ViewBindings.findChildViewById(rootView, R.id.slideImageView);
      if (slideImageView == null) {
        id = R.id.slideImageView;
        break missingId;
      }

      View slideSeparatorView = ViewBindings.findChildViewById(rootView, R.id.slideSeparatorView);
      if (slideSeparatorView == null) {
        id = R.id.slideSeparatorView;
        break missingId;
      }

      TextView slideTitleTextView = ViewBindings.findChildViewById(rootView, R.id.slideTitleTextView);
      if (slideTitleTextView == null) {
        id = R.id.slideTitleTextView;
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, the type that getRoot
      // declares.
      return new FragmentFeatureAnnouncementBinding((ConstraintLayout) rootView, slideBodyTextView,
          slideImageView, slideSeparatorView, slideTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, for example ending in
    // id/slideTitleTextView when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
