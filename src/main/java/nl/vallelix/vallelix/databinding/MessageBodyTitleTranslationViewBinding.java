/*
 * Binds a message view with a ConstraintLayout root. It holds a title, an HTML body, a separator
 * line and a nested translation layout that has its own binding. bind looks up the children in the
 * order body, nested layout, title, line. It hands the nested root to
 * ViewSeeTranslationBinding.bind before the remaining lookups run. translationLayout is not looked
 * up but is the root itself. A missing child anywhere stops the process with a
 * NullPointerException naming its resource.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.customView.htmlTextView.HtmlTextView;

import nl.vallelix.talpabackstage.R;

public final class MessageBodyTitleTranslationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HtmlTextView bodyHtmlTextView;

  @NonNull
  public final ViewSeeTranslationBinding seeTranslationLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ConstraintLayout translationLayout;

  @NonNull
  public final View translationLineView;

  private MessageBodyTitleTranslationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HtmlTextView bodyHtmlTextView, @NonNull ViewSeeTranslationBinding seeTranslationLayout,
      @NonNull TextView titleTextView, @NonNull ConstraintLayout translationLayout,
      @NonNull View translationLineView) {
    this.rootView = rootView;
    this.bodyHtmlTextView = bodyHtmlTextView;
    this.seeTranslationLayout = seeTranslationLayout;
    this.titleTextView = titleTextView;
    this.translationLayout = translationLayout;
    this.translationLineView = translationLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBodyTitleTranslationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bodyHtmlTextView;
      HtmlTextView bodyHtmlTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyHtmlTextView == null) {
        break missingId;
      }

      id = R.id.seeTranslationLayout;
      // Looked up as a plain View because only its presence is checked here; its own children are
      // checked by the nested bind below.
      View seeTranslationLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeTranslationLayout == null) {
        break missingId;
      }
      // Runs before the title and line lookups, so a child missing inside the nested layout is
      // reported by that binding before those two are checked.
      ViewSeeTranslationBinding binding_seeTranslationLayout = ViewSeeTranslationBinding.bind(seeTranslationLayout);

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Cast from the root before translationLineView is checked, so a root of the wrong type
      // throws ClassCastException even if the line view is missing.
      ConstraintLayout translationLayout = (ConstraintLayout) rootView;

      // translationLineView is checked last, so when both the title and the line are missing the
      // message names titleTextView.
      id = R.id.translationLineView;
      View translationLineView = ViewBindings.findChildViewById(rootView, id);
      if (translationLineView == null) {
        break missingId;
      }

      // The nested binding, not the raw view, is stored in seeTranslationLayout, so callers reach
      // its children through that binding's fields.
      return new MessageBodyTitleTranslationViewBinding((ConstraintLayout) rootView,
          bodyHtmlTextView, binding_seeTranslationLayout, titleTextView, translationLayout,
          translationLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
