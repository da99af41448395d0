/*
 * Gives typed access to the email-confirmed screen: a ScrollView with a timeline button, a
 * timeline image and the same included shared confirmation layout. inflate creates the views from
 * the layout and hands the root to bind. bind fetches each child by ID in a fixed order, wraps the
 * included layout in its nested binding and calls the private constructor. The first missing ID
 * stops the lookups and is reported by resource name in a NullPointerException.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

/**
 * A view binding class for the fragment_email_confirmed.xml layout file.
 * This generated class provides direct access to the views defined in the layout.
 */
public final class FragmentEmailConfirmedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button goToTimelineButton;

  @NonNull
  public final ImageView imageViewTimelineTiles;

  /**
   * Nested binding for the included layout, built by LayoutSharedEmailConfirmationBinding.bind
   * from the view found under layout_shared_email_confirmation.
   */
  @NonNull
  public final LayoutSharedEmailConfirmationBinding layoutSharedEmailConfirmation;

  private FragmentEmailConfirmedBinding(@NonNull ScrollView rootView,
      @NonNull Button goToTimelineButton, @NonNull ImageView imageViewTimelineTiles,
      @NonNull LayoutSharedEmailConfirmationBinding layoutSharedEmailConfirmation) {
    this.rootView = rootView;
    this.goToTimelineButton = goToTimelineButton;
    this.imageViewTimelineTiles = imageViewTimelineTiles;
    this.layoutSharedEmailConfirmation = layoutSharedEmailConfirmation;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for, so the root's XML
    // layout attributes are not applied and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_email_confirmed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailConfirmedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The order of lookups decides which ID is reported. For example, if both goToTimelineButton
    // and imageViewTimelineTiles are absent, the first check breaks out and the message names
    // goToTimelineButton.
    missingId: {
      Button goToTimelineButton = ViewBindings.findChildViewById(rootView, R.id.goToTimelineButton);
      if (goToTimelineButton == null) {
        id = R.id.goToTimelineButton;
        break missingId;
      }

      ImageView imageViewTimelineTiles = ViewBindings.findChildViewById(rootView, R.id.imageViewTimelineTiles);
      if (imageViewTimelineTiles == null) {
        id = R.id.imageViewTimelineTiles;
        break missingId;
      }

      View layoutSharedEmailConfirmation = ViewBindings.findChildViewById(rootView, R.id.layout_shared_email_confirmation);
      if (layoutSharedEmailConfirmation == null) {
        id = R.id.layout_shared_email_confirmation;
        break missingId;
      }
      // Here the nested bind comes last, after both direct children have been found.
      LayoutSharedEmailConfirmationBinding binding_layoutSharedEmailConfirmation = LayoutSharedEmailConfirmationBinding.bind(layoutSharedEmailConfirmation);

      return new FragmentEmailConfirmedBinding((ScrollView) rootView, goToTimelineButton,
          imageViewTimelineTiles, binding_layoutSharedEmailConfirmation);
    }
    // The exception is unchecked, so callers of inflate and bind need no try block, and a layout
    // that lacks a required ID fails at bind time rather than at first use of a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
