/*
 * Binds a ConstraintLayout made of three included sub-layouts, each wrapped in its own binding,
 * plus one plain view. bind walks the ids in order and turns each include into its nested binding
 * as soon as it is found. It stops at the first missing id. The root is exposed twice, as getRoot
 * and as translationLayout. Nested bindings are built only from views found here, so they all
 * share this root's view tree.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class UpdateTranslationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessageBodyTranslationViewBinding bodyInclude;

  @NonNull
  public final ViewSeeTranslationBinding seeOriginalLayout;

  @NonNull
  public final ViewTranslationIconBinding translationIndicatorImageView;

  @NonNull
  public final ConstraintLayout translationLayout;

  @NonNull
  public final View translationLineView;

  private UpdateTranslationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageBodyTranslationViewBinding bodyInclude,
      @NonNull ViewSeeTranslationBinding seeOriginalLayout,
      @NonNull ViewTranslationIconBinding translationIndicatorImageView,
      @NonNull ConstraintLayout translationLayout, @NonNull View translationLineView) {
    this.rootView = rootView;
    this.bodyInclude = bodyInclude;
    this.seeOriginalLayout = seeOriginalLayout;
    this.translationIndicatorImageView = translationIndicatorImageView;
    this.translationLayout = translationLayout;
    this.translationLineView = translationLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateTranslationViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bodyInclude;
      // Typed as plain View, since the nested binding's own bind does the typing of its root.
      View bodyInclude = ViewBindings.findChildViewById(rootView, id);
      if (bodyInclude == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so a child missing inside the include throws
      // from that bind with its own id, and the remaining ids here are never checked.
      MessageBodyTranslationViewBinding bodyInclude1 = MessageBodyTranslationViewBinding.bind(bodyInclude);

      id = R.id.seeOriginalLayout;
      View seeOriginalLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeOriginalLayout == null) {
        break missingId;
      }
      ViewSeeTranslationBinding seeOriginalLayout1 = ViewSeeTranslationBinding.bind(seeOriginalLayout);

      id = R.id.translationIndicatorImageView;
      View translationIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (translationIndicatorImageView == null) {
        break missingId;
      }
      ViewTranslationIconBinding translationIndicatorImageView1 = ViewTranslationIconBinding.bind(translationIndicatorImageView);

      // The lookup searches below the root, so the root's own id cannot be found that way; this
      // field is the root cast, the same object getRoot returns.
      ConstraintLayout translationLayout = (ConstraintLayout) rootView;

      id = R.id.translationLineView;
      View translationLineView = ViewBindings.findChildViewById(rootView, id);
      if (translationLineView == null) {
        break missingId;
      }

      // translationLineView stays a plain View, so a view of any type with that id is accepted.
      return new UpdateTranslationViewBinding((ConstraintLayout) rootView, bodyInclude1,
          seeOriginalLayout1, translationIndicatorImageView1, translationLayout, translationLineView);
    }
    // If only translationLineView is absent, id holds R.id.translationLineView and the three
    // nested bindings already built are discarded with the throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
