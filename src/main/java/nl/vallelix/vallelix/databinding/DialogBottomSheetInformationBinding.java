/*
 * Wraps the dialog_bottom_sheet_information layout in typed, final view references. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up the five child views by
 * ID and constructs the holder only when all of them are found. bind can also be called directly
 * on a tree that was inflated elsewhere.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

/** A view binding class for the layout dialog_bottom_sheet_information.xml. */
public final class DialogBottomSheetInformationBinding implements ViewBinding {
  /** The root view of the layout dialog_bottom_sheet_information.xml. */
  @NonNull
  private final ConstraintLayout rootView;

  /** A view binding field for the view with the ID informationDescriptionTextView. */
  @NonNull
  public final TextView informationDescriptionTextView;

  /** A view binding field for the view with the ID informationImageView. */
  @NonNull
  public final ImageView informationImageView;

  /** A view binding field for the view with the ID informationNegativeButton. */
  @NonNull
  public final Button informationNegativeButton;

  /** A view binding field for the view with the ID informationPositiveButton. */
  @NonNull
  public final Button informationPositiveButton;

  /** A view binding field for the view with the ID informationTitleTextView. */
  @NonNull
  public final TextView informationTitleTextView;

  /**
   * Private, so every instance comes from bind, which has already null-checked each of these
   * arguments.
   */
  private DialogBottomSheetInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView informationDescriptionTextView, @NonNull ImageView informationImageView,
      @NonNull Button informationNegativeButton, @NonNull Button informationPositiveButton,
      @NonNull TextView informationTitleTextView) {
    this.rootView = rootView;
    this.informationDescriptionTextView = informationDescriptionTextView;
    this.informationImageView = informationImageView;
    this.informationNegativeButton = informationNegativeButton;
    this.informationPositiveButton = informationPositiveButton;
    this.informationTitleTextView = informationTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. With attachToRoot true, inflate would return parent rather
    // than the new view, and bind needs the new view. parent still supplies the root's layout
    // params here.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_information, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetInformationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the ID that was
    // not found. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.informationDescriptionTextView;
      TextView informationDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (informationDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.informationImageView;
      ImageView informationImageView = ViewBindings.findChildViewById(rootView, id);
      if (informationImageView == null) {
        break missingId;
      }

      id = R.id.informationNegativeButton;
      Button informationNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (informationNegativeButton == null) {
        break missingId;
      }

      id = R.id.informationPositiveButton;
      Button informationPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (informationPositiveButton == null) {
        break missingId;
      }

      id = R.id.informationTitleTextView;
      TextView informationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (informationTitleTextView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; binding a view of another
      // type throws ClassCastException.
      return new DialogBottomSheetInformationBinding((ConstraintLayout) rootView,
          informationDescriptionTextView, informationImageView, informationNegativeButton,
          informationPositiveButton, informationTitleTextView);
    }
    // Example: if informationImageView is absent, the description view already found is dropped
    // and id is R.id.informationImageView. The message then ends with that ID's resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
