/*
 * Binds a LinearLayout row that contains an image and a text, looked up by seeTranslationImageView
 * and seeTranslationTextView. bind checks the image first, then the text, and builds the binding
 * only when both exist; otherwise it throws with the missing id's resource name.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ViewSeeTranslationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView seeTranslationImageView;

  @NonNull
  public final TextView seeTranslationTextView;

  private ViewSeeTranslationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView seeTranslationImageView, @NonNull TextView seeTranslationTextView) {
    this.rootView = rootView;
    this.seeTranslationImageView = seeTranslationImageView;
    this.seeTranslationTextView = seeTranslationTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeeTranslationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives both lookups one exit on failure, so id is always assigned before
    // the code after the block reads it.
    missingId: {
      ImageView seeTranslationImageView = ViewBindings.findChildViewById(rootView, R.id.seeTranslationImageView);
      if (seeTranslationImageView == null) {
        id = R.id.seeTranslationImageView;
        break missingId;
      }
      TextView seeTranslationTextView = ViewBindings.findChildViewById(rootView, R.id.seeTranslationTextView);
      if (seeTranslationTextView == null) {
        id = R.id.seeTranslationTextView;
        break missingId;
      }
      // The LinearLayout cast comes after both lookups, so a missing child is reported ahead of a
      // wrong root type.
      return new ViewSeeTranslationBinding((LinearLayout) rootView, seeTranslationImageView,
          seeTranslationTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
