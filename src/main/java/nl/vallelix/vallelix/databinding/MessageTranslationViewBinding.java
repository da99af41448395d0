/*
 * Binds a translation block with a ConstraintLayout root: an included translated body, a
 * see-original layout that reuses ViewSeeTranslationBinding, and a plain divider view. bind looks
 * these up under the root in order, wraps the two included layouts in their own bindings, and
 * keeps the divider as a raw View. The root doubles as translationLayout.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class MessageTranslationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessageBodyTranslationViewBinding bodyInclude;

  @NonNull
  public final ViewSeeTranslationBinding seeOriginalLayout;

  @NonNull
  public final ConstraintLayout translationLayout;

  /**
   * Held as a raw View because bind only checks that it exists and gives it no binding.
   */
  @NonNull
  public final View translationLineView;

  private MessageTranslationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageBodyTranslationViewBinding bodyInclude,
      @NonNull ViewSeeTranslationBinding seeOriginalLayout,
      @NonNull ConstraintLayout translationLayout, @NonNull View translationLineView) {
    this.rootView = rootView;
    this.bodyInclude = bodyInclude;
    this.seeOriginalLayout = seeOriginalLayout;
    this.translationLayout = translationLayout;
    this.translationLineView = translationLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTranslationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bodyInclude;
      View bodyInclude = ViewBindings.findChildViewById(rootView, id);
      if (bodyInclude == null) {
        break missingId;
      }
      MessageBodyTranslationViewBinding binding_bodyInclude = MessageBodyTranslationViewBinding.bind(bodyInclude);

      id = R.id.seeOriginalLayout;
      View seeOriginalLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeOriginalLayout == null) {
        break missingId;
      }
      ViewSeeTranslationBinding binding_seeOriginalLayout = ViewSeeTranslationBinding.bind(seeOriginalLayout);

      // The root is reused as translationLayout. This step sits between lookups but adds no check.
      ConstraintLayout translationLayout = (ConstraintLayout) rootView;

      // This is the last lookup, so when only the divider is missing, both included bindings have
      // already been created before the exception.
      id = R.id.translationLineView;
      View translationLineView = ViewBindings.findChildViewById(rootView, id);
      if (translationLineView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MessageTranslationViewBinding((ConstraintLayout) rootView, binding_bodyInclude,
          binding_seeOriginalLayout, translationLayout, translationLineView);
    }
    // id still names the lookup that failed, and it is converted to its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
