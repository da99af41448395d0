/*
 * Holds the views of one poll answer row under a FrameLayout root: a layout container, a button, a
 * title text, a plain view and an image view. inflate builds the tree from
 * R.layout.row_item_poll_answer and delegates to bind. bind resolves the five children by id in
 * declaration order and throws on the first that is absent. The resulting object never changes and
 * can only be created through bind.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.customView.TintedImageView;

import nl.vallelix.talpabackstage.R;

public final class RowItemPollAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout animationFrameLayout;

  @NonNull
  public final AppCompatButton answerButton;

  @NonNull
  public final TextView answerTitleTextView;

  /**
   * Declared as a plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View answerVotedBackgroundView;

  @NonNull
  public final TintedImageView userHasVotedImageView;

  private RowItemPollAnswerBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout animationFrameLayout, @NonNull AppCompatButton answerButton,
      @NonNull TextView answerTitleTextView, @NonNull View answerVotedBackgroundView,
      @NonNull TintedImageView userHasVotedImageView) {
    this.rootView = rootView;
    this.animationFrameLayout = animationFrameLayout;
    this.answerButton = answerButton;
    this.answerTitleTextView = answerTitleTextView;
    this.answerVotedBackgroundView = answerVotedBackgroundView;
    this.userHasVotedImageView = userHasVotedImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemPollAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be computed; the view is attached below by
    // addView when requested, which assumes parent is non-null in that case.
    View root = inflater.inflate(R.layout.row_item_poll_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowItemPollAnswerBinding.bind(root);
  }

  @NonNull
  public static RowItemPollAnswerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, it identifies the missing child; a
    // null from any search skips the remaining lookups and jumps straight to the throw.
    missingId: {
      id = R.id.animationFrameLayout;
      ConstraintLayout animationFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationFrameLayout == null) {
        break missingId;
      }

      id = R.id.answerButton;
      AppCompatButton answerButton = ViewBindings.findChildViewById(rootView, id);
      if (answerButton == null) {
        break missingId;
      }

      id = R.id.answerTitleTextView;
      TextView answerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (answerTitleTextView == null) {
        break missingId;
      }

      id = R.id.answerVotedBackgroundView;
      View answerVotedBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (answerVotedBackgroundView == null) {
        break missingId;
      }

      id = R.id.userHasVotedImageView;
      TintedImageView userHasVotedImageView = ViewBindings.findChildViewById(rootView, id);
      if (userHasVotedImageView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all children were found, so a root of
      // another type fails with ClassCastException only once every id check has passed.
      return new RowItemPollAnswerBinding((FrameLayout) rootView, animationFrameLayout, answerButton,
          answerTitleTextView, answerVotedBackgroundView, userHasVotedImageView);
    }
    // Turns the failing id back into its resource name so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
