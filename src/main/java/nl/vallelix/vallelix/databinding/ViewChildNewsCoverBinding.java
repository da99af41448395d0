/*
 * Binds a ConstraintLayout holding an ImageView, an AppCompatImageButton and a TextView, each
 * found by id. bind looks them up in that order and throws at the first one absent, naming its
 * resource. Otherwise it casts the root and returns a binding whose fields never change. There is
 * no inflate method, so the caller supplies an inflated view.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ViewChildNewsCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final AppCompatImageButton headerOptionsCompatImageButton;

  @NonNull
  public final TextView recipientLabelTextView;

  private ViewChildNewsCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerImageView,
      @NonNull AppCompatImageButton headerOptionsCompatImageButton,
      @NonNull TextView recipientLabelTextView) {
    this.rootView = rootView;
    this.headerImageView = headerImageView;
    this.headerOptionsCompatImageButton = headerOptionsCompatImageButton;
    this.recipientLabelTextView = recipientLabelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChildNewsCoverBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.headerImageView;
      ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.headerOptionsCompatImageButton;
      // The lookup's type comes from this assignment, so a view with this id must be an
      // AppCompatImageButton or a subclass, or ClassCastException is thrown here.
      AppCompatImageButton headerOptionsCompatImageButton = ViewBindings.findChildViewById(rootView, id);
      if (headerOptionsCompatImageButton == null) {
        break missingId;
      }

      id = R.id.recipientLabelTextView;
      TextView recipientLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientLabelTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even after all three children are
      // found.
      return new ViewChildNewsCoverBinding((ConstraintLayout) rootView, headerImageView,
          headerOptionsCompatImageButton, recipientLabelTextView);
    }
    // If the header image is absent, id still holds R.id.headerImageView and the other two ids are
    // never searched, so the message names headerImageView only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
