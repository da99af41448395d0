/*
 * Binds a layout whose LinearLayout root also fills retryLayout and which holds one ImageView
 * found by ID. bind looks up retryButton and throws a NullPointerException naming its resource if
 * it is absent. Otherwise bind reuses the root for retryLayout.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ListRetryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView retryButton;

  @NonNull
  public final LinearLayout retryLayout;

  private ListRetryViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView retryButton,
      @NonNull LinearLayout retryLayout) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.retryLayout = retryLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRetryViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.retryButton;
      // retryButton is typed as ImageView, so a view with this ID only needs to be an ImageView
      // for the lookup to succeed.
      ImageView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // retryLayout and rootView refer to the same object; no child search is done for it.
      LinearLayout retryLayout = (LinearLayout) rootView;

      return new ListRetryViewBinding((LinearLayout) rootView, retryButton, retryLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
