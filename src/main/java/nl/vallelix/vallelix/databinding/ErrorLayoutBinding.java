/*
 * Binds the error layout: a LinearLayout root with a single required child, the retry image. bind
 * resolves that one id and either returns the holder or throws a NullPointerException naming the
 * id. There is no inflate path here, so callers bind a view they already hold.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView retryButton;

  private ErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    missingId: {
      id = R.id.retryButton;
      ImageView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root handed in is not a LinearLayout,
      // even when the retry image was found.
      return new ErrorLayoutBinding((LinearLayout) rootView, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
