/*
 * Binds the item_feedback layout: an action text, an icon, an information text and two guidelines
 * inside a ConstraintLayout root. bind looks each child up by ID in a fixed order and stops at the
 * first one missing, reporting it by resource name; inflate builds the tree and delegates to bind.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ItemFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView feedbackActionTextView;

  /**
   * Refers to the same object as the private rootView; bind fills it by casting the root rather
   * than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout feedbackContainer;

  @NonNull
  public final ImageView feedbackIconImageView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView informationTextView;

  private ItemFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView feedbackActionTextView, @NonNull ConstraintLayout feedbackContainer,
      @NonNull ImageView feedbackIconImageView, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull TextView informationTextView) {
    this.rootView = rootView;
    this.feedbackActionTextView = feedbackActionTextView;
    this.feedbackContainer = feedbackContainer;
    this.feedbackIconImageView = feedbackIconImageView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.informationTextView = informationTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so leaving this block by break carries the missing
    // view's ID to the error below; if only guidelineStart is absent, the message names
    // guidelineStart and informationTextView is never checked.
    missingId: {
      id = R.id.feedbackActionTextView;
      TextView feedbackActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackActionTextView == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup can fail here, but the cast throws
      // ClassCastException if the root is not a ConstraintLayout, after feedbackActionTextView has
      // already been found.
      ConstraintLayout feedbackContainer = (ConstraintLayout) rootView;

      id = R.id.feedbackIconImageView;
      ImageView feedbackIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIconImageView == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.informationTextView;
      TextView informationTextView = ViewBindings.findChildViewById(rootView, id);
      if (informationTextView == null) {
        break missingId;
      }

      return new ItemFeedbackBinding((ConstraintLayout) rootView, feedbackActionTextView,
          feedbackContainer, feedbackIconImageView, guidelineEnd, guidelineStart,
          informationTextView);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
