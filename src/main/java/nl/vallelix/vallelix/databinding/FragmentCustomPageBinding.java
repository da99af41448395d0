/*
 * Binds the custom-page layout, a ScrollView root holding an included title-and-body layout and a
 * ContentLoadingProgressBar. bind finds the included view and wraps it in its own binding, then
 * finds the progress bar. It returns a binding only when both exist and otherwise throws with the
 * first absent id. inflate creates the tree and passes it through bind.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class FragmentCustomPageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the included layout's binding rather than its root View.
   */
  @NonNull
  public final MessageBodyTitleTranslationViewBinding contentInclude;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  private FragmentCustomPageBinding(@NonNull ScrollView rootView,
      @NonNull MessageBodyTitleTranslationViewBinding contentInclude,
      @NonNull ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.contentInclude = contentInclude;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_custom_page, parent, false);
    // With attachToParent true the parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomPageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    missingId: {
      id = R.id.contentInclude;
      // Looked up first, so if both this view and the progress bar are absent the message names
      // contentInclude.
      View contentInclude = ViewBindings.findChildViewById(rootView, id);
      if (contentInclude == null) {
        break missingId;
      }
      MessageBodyTitleTranslationViewBinding binding_contentInclude = MessageBodyTitleTranslationViewBinding.bind(contentInclude);

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here even though both lookups
      // succeeded.
      return new FragmentCustomPageBinding((ScrollView) rootView, binding_contentInclude,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
