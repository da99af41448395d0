/*
 * Holds typed references to one task filter row: a letter badge, a label text, a right arrow image
 * and an included divider, under a constraint layout root. bind looks up the four children in
 * order and wraps the divider in its own binding. It throws a NullPointerException naming the
 * first id it cannot find. There is no inflate method, so callers must supply an existing view.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.imageView.LetterImageView;

import nl.vallelix.talpabackstage.R;

public final class IncludeTaskFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LetterImageView badge;

  /**
   * Binding for the included divider rather than the raw view, so the divider's own children are
   * reached through it.
   */
  @NonNull
  public final DividerBlack10Binding divider;

  @NonNull
  public final ImageView imgArrowRight;

  @NonNull
  public final TextView textView;

  private IncludeTaskFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LetterImageView badge, @NonNull DividerBlack10Binding divider,
      @NonNull ImageView imgArrowRight, @NonNull TextView textView) {
    this.rootView = rootView;
    this.badge = badge;
    this.divider = divider;
    this.imgArrowRight = imgArrowRight;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTaskFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each search, so a break carries the failed id to the throw below.
    // Lookups after a failure are skipped.
    missingId: {
      id = R.id.badge;
      LetterImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.divider;
      // Fetched as a plain View, so any root type for the divider include is accepted here.
      // DividerBlack10Binding.bind runs before imgArrowRight is searched.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      DividerBlack10Binding binding_divider = DividerBlack10Binding.bind(divider);

      id = R.id.imgArrowRight;
      ImageView imgArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowRight == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new IncludeTaskFilterBinding((ConstraintLayout) rootView, badge, binding_divider,
          imgArrowRight, textView);
    }
    // Reached only through a break. The message carries the full resource name of the first id
    // whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
