/*
 * Binds the item_new_feature row, whose ConstraintLayout root holds an icon text view and two text
 * views for a release date and a title. inflate creates the tree and forwards its root to bind,
 * which resolves the three children in a fixed order and returns them together; the binding keeps
 * no other state.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.customView.FontAwesomeTextView;

import nl.vallelix.talpabackstage.R;

public final class ItemNewFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontAwesomeTextView newFeatureFontAwesomeTextView;

  @NonNull
  public final TextView newFeatureReleaseDateTextView;

  @NonNull
  public final TextView newFeatureTitleTextView;

  private ItemNewFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontAwesomeTextView newFeatureFontAwesomeTextView,
      @NonNull TextView newFeatureReleaseDateTextView, @NonNull TextView newFeatureTitleTextView) {
    this.rootView = rootView;
    this.newFeatureFontAwesomeTextView = newFeatureFontAwesomeTextView;
    this.newFeatureReleaseDateTextView = newFeatureReleaseDateTextView;
    this.newFeatureTitleTextView = newFeatureTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment is left to the flag, so addView runs at
    // most once.
    View root = inflater.inflate(R.layout.item_new_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewFeatureBinding bind(@NonNull View rootView) {
    // id always holds the lookup last tried, so when a break leaves the labelled block the thrown
    // message names exactly the view that was missing.
    int id;
    missingId: {
      // Lookups run icon, release date, title; if two views are missing, the first in this order
      // is the one reported.
      id = R.id.newFeatureFontAwesomeTextView;
      FontAwesomeTextView newFeatureFontAwesomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (newFeatureFontAwesomeTextView == null) {
        break missingId;
      }

      id = R.id.newFeatureReleaseDateTextView;
      TextView newFeatureReleaseDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (newFeatureReleaseDateTextView == null) {
        break missingId;
      }

      id = R.id.newFeatureTitleTextView;
      TextView newFeatureTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (newFeatureTitleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException even
      // though all three children were found.
      return new ItemNewFeatureBinding((ConstraintLayout) rootView, newFeatureFontAwesomeTextView,
          newFeatureReleaseDateTextView, newFeatureTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
