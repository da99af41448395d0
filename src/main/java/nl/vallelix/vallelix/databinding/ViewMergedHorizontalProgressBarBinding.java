/*
 * Binds a root view that contains a ProgressBar with id horizontalProgressBar. Unlike the
 * FrameLayout-rooted bindings, the root is kept as a plain View.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ViewMergedHorizontalProgressBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar horizontalProgressBar;

  private ViewMergedHorizontalProgressBarBinding(@NonNull View rootView,
      @NonNull ProgressBar horizontalProgressBar) {
    this.rootView = rootView;
    this.horizontalProgressBar = horizontalProgressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMergedHorizontalProgressBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the root's children, so the progress bar must sit below the
      // root rather than be the root itself.
      ProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, R.id.horizontalProgressBar);
      if (horizontalProgressBar == null) {
        id = R.id.horizontalProgressBar;
        break missingId;
      }

      // No cast is applied to the root, so any View type that holds the progress bar is accepted.
      return new ViewMergedHorizontalProgressBarBinding(rootView,
              horizontalProgressBar);
    }
    // Resolves the stored numeric id to its resource name, so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
