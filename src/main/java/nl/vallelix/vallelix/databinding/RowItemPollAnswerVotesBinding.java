/*
 * Holds the views of a poll answer row that shows vote results, rooted in a FrameLayout. The row
 * has six children: a ConstraintLayout, two text views, a LinearLayout, an image view and a
 * ContentLoadingProgressBar. inflate creates the tree from R.layout.row_item_poll_answer_votes and
 * passes the root to bind. bind looks up every child by id in a fixed order, and the first missing
 * one aborts with an exception naming it. A successful bind yields an object whose fields are all
 * non-null and never reassigned.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.customView.TintedImageView;

import nl.vallelix.talpabackstage.R;

public final class RowItemPollAnswerVotesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout answerConstraintLayout;

  /**
   * Set together with votePercentProgressBar; the binding itself writes nothing into either view,
   * so keeping them consistent is left to callers.
   */
  @NonNull
  public final TextView answerPercentTextView;

  @NonNull
  public final LinearLayout answerTitleLinearLayout;

  @NonNull
  public final TextView answerTitleTextView;

  @NonNull
  public final TintedImageView userHasVotedImageView;

  @NonNull
  public final ContentLoadingProgressBar votePercentProgressBar;

  private RowItemPollAnswerVotesBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout answerConstraintLayout, @NonNull TextView answerPercentTextView,
      @NonNull LinearLayout answerTitleLinearLayout, @NonNull TextView answerTitleTextView,
      @NonNull TintedImageView userHasVotedImageView,
      @NonNull ContentLoadingProgressBar votePercentProgressBar) {
    this.rootView = rootView;
    this.answerConstraintLayout = answerConstraintLayout;
    this.answerPercentTextView = answerPercentTextView;
    this.answerTitleLinearLayout = answerTitleLinearLayout;
    this.answerTitleTextView = answerTitleTextView;
    this.userHasVotedImageView = userHasVotedImageView;
    this.votePercentProgressBar = votePercentProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemPollAnswerVotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater; the view is inflated detached
    // and added afterwards, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.row_item_poll_answer_votes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowItemPollAnswerVotesBinding.bind(root);
  }

  @NonNull
  public static RowItemPollAnswerVotesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for all failures: any null lookup breaks here with
    // id still holding the id just searched for.
    missingId: {
      id = R.id.answerConstraintLayout;
      ConstraintLayout answerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.answerPercentTextView;
      TextView answerPercentTextView = ViewBindings.findChildViewById(rootView, id);
      if (answerPercentTextView == null) {
        break missingId;
      }

      id = R.id.answerTitleLinearLayout;
      LinearLayout answerTitleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerTitleLinearLayout == null) {
        break missingId;
      }

      // The same id name appears in RowItemPollAnswerBinding; each binding searches only under its
      // own root, so the two never collide.
      id = R.id.answerTitleTextView;
      TextView answerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (answerTitleTextView == null) {
        break missingId;
      }

      id = R.id.userHasVotedImageView;
      TintedImageView userHasVotedImageView = ViewBindings.findChildViewById(rootView, id);
      if (userHasVotedImageView == null) {
        break missingId;
      }

      id = R.id.votePercentProgressBar;
      // Looked up last, so it is reported only when every earlier child exists and this one alone
      // is missing.
      ContentLoadingProgressBar votePercentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (votePercentProgressBar == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens after the lookups, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view error.
      return new RowItemPollAnswerVotesBinding((FrameLayout) rootView, answerConstraintLayout,
          answerPercentTextView, answerTitleLinearLayout, answerTitleTextView,
          userHasVotedImageView, votePercentProgressBar);
    }
    // Reached only by a break, so id is always assigned when getResourceName is called.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
