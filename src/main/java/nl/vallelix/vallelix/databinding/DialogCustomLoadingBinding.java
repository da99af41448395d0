package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

/** A view binding class for the layout dialog_custom_loading.xml. */
public final class DialogCustomLoadingBinding implements ViewBinding {
  /** The root view of the layout dialog_custom_loading.xml. */
  @NonNull
  private final LinearLayout rootView;

  /** A view binding field for the view with the ID loadingProgressBar. */
  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  /** A view binding field for the view with the ID messageTextView. */
  @NonNull
  public final TextView messageTextView;

  private DialogCustomLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ContentLoadingProgressBar loadingProgressBar, @NonNull TextView messageTextView) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds a dialog_custom_loading view that is already inflated. This class has no inflate method,
   * so the caller inflates and attaches it. Both IDs are required and the progress bar is checked
   * first. If both are missing, only loadingProgressBar is reported.
   */
  @NonNull
  public static DialogCustomLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingProgressBar;
      ContentLoadingProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogCustomLoadingBinding((LinearLayout) rootView, loadingProgressBar,
          messageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
