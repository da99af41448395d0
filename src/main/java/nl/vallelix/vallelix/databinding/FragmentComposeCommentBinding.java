/*
 * Binds the compose-comment layout: a ConstraintLayout root with attach and send buttons, a text
 * input, RecyclerViews for mentions and files, a sending ProgressBar, three Barriers and three
 * included layouts. bind resolves thirteen fields, twelve by id lookup in a fixed order and one,
 * composeCommentRotView, by casting the root. Included layouts are found as plain views and
 * wrapped in their own binding types before the constructor runs. Any absent id ends the lookups
 * at once and throws with that id's resource name, discarding the views already found.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class FragmentComposeCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton commentAttachImageButton;

  /**
   * Barriers are constraint helpers that position other views rather than draw anything, yet bind
   * still requires each one to be present.
   */
  @NonNull
  public final Barrier commentBarrier;

  @NonNull
  public final EditText commentContentEditText;

  @NonNull
  public final RecyclerView commentMentionsListRecyclerView;

  @NonNull
  public final ImageButton commentSendImageButton;

  @NonNull
  public final ProgressBar commentSendingProgress;

  @NonNull
  public final Barrier commentsFilesBarrier;

  @NonNull
  public final RecyclerView commentsFilesRecyclerView;

  /**
   * Typed as the divider layout's binding; topDivider uses a different divider binding type, so
   * the two are not interchangeable.
   */
  @NonNull
  public final DividerMessageLineBinding commentsMentionsDivider;

  /**
   * Same view as rootView; composeCommentRotView and getRoot() return one object.
   */
  @NonNull
  public final ConstraintLayout composeCommentRotView;

  @NonNull
  public final ViewResizeImageCommentLoadingBinding resizeImageCommentLoadingView;

  @NonNull
  public final Barrier sendViewsBarrier;

  @NonNull
  public final DividerBlack10Binding topDivider;

  /**
   * Parameter order must match the argument order in bind. Several parameters share a type (three
   * Barrier, two ImageButton, two RecyclerView), so a swap would compile yet bind the wrong view.
   */
  private FragmentComposeCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton commentAttachImageButton, @NonNull Barrier commentBarrier,
      @NonNull EditText commentContentEditText,
      @NonNull RecyclerView commentMentionsListRecyclerView,
      @NonNull ImageButton commentSendImageButton, @NonNull ProgressBar commentSendingProgress,
      @NonNull Barrier commentsFilesBarrier, @NonNull RecyclerView commentsFilesRecyclerView,
      @NonNull DividerMessageLineBinding commentsMentionsDivider,
      @NonNull ConstraintLayout composeCommentRotView,
      @NonNull ViewResizeImageCommentLoadingBinding resizeImageCommentLoadingView,
      @NonNull Barrier sendViewsBarrier, @NonNull DividerBlack10Binding topDivider) {
    this.rootView = rootView;
    this.commentAttachImageButton = commentAttachImageButton;
    this.commentBarrier = commentBarrier;
    this.commentContentEditText = commentContentEditText;
    this.commentMentionsListRecyclerView = commentMentionsListRecyclerView;
    this.commentSendImageButton = commentSendImageButton;
    this.commentSendingProgress = commentSendingProgress;
    this.commentsFilesBarrier = commentsFilesBarrier;
    this.commentsFilesRecyclerView = commentsFilesRecyclerView;
    this.commentsMentionsDivider = commentsMentionsDivider;
    this.composeCommentRotView = composeCommentRotView;
    this.resizeImageCommentLoadingView = resizeImageCommentLoadingView;
    this.sendViewsBarrier = sendViewsBarrier;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComposeCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComposeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachment is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_compose_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComposeCommentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    // The lookups run in field order, so the error names the first absent view in that order. If
    // commentBarrier and topDivider are both absent, the message names commentBarrier.
    missingId: {
      id = R.id.commentAttachImageButton;
      ImageButton commentAttachImageButton = ViewBindings.findChildViewById(rootView, id);
      if (commentAttachImageButton == null) {
        break missingId;
      }

      id = R.id.commentBarrier;
      Barrier commentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (commentBarrier == null) {
        break missingId;
      }

      id = R.id.commentContentEditText;
      EditText commentContentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentContentEditText == null) {
        break missingId;
      }

      id = R.id.commentMentionsListRecyclerView;
      RecyclerView commentMentionsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentMentionsListRecyclerView == null) {
        break missingId;
      }

      id = R.id.commentSendImageButton;
      ImageButton commentSendImageButton = ViewBindings.findChildViewById(rootView, id);
      if (commentSendImageButton == null) {
        break missingId;
      }

      id = R.id.commentSendingProgress;
      ProgressBar commentSendingProgress = ViewBindings.findChildViewById(rootView, id);
      if (commentSendingProgress == null) {
        break missingId;
      }

      id = R.id.commentsFilesBarrier;
      Barrier commentsFilesBarrier = ViewBindings.findChildViewById(rootView, id);
      if (commentsFilesBarrier == null) {
        break missingId;
      }

      id = R.id.commentsFilesRecyclerView;
      RecyclerView commentsFilesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentsFilesRecyclerView == null) {
        break missingId;
      }

      id = R.id.commentsMentionsDivider;
      View commentsMentionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (commentsMentionsDivider == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the nested binding never receives a null
      // view.
      DividerMessageLineBinding binding_commentsMentionsDivider = DividerMessageLineBinding.bind(commentsMentionsDivider);

      // Cast rather than looked up, because the root is this view, so it cannot trigger the
      // missing-id path. A root of another type throws ClassCastException here, after the earlier
      // lookups have already run.
      ConstraintLayout composeCommentRotView = (ConstraintLayout) rootView;

      id = R.id.resizeImageCommentLoadingView;
      View resizeImageCommentLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (resizeImageCommentLoadingView == null) {
        break missingId;
      }
      ViewResizeImageCommentLoadingBinding binding_resizeImageCommentLoadingView = ViewResizeImageCommentLoadingBinding.bind(resizeImageCommentLoadingView);

      id = R.id.sendViewsBarrier;
      Barrier sendViewsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (sendViewsBarrier == null) {
        break missingId;
      }

      // Last lookup; its id is reported only when all eleven earlier lookups succeeded.
      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }
      DividerBlack10Binding binding_topDivider = DividerBlack10Binding.bind(topDivider);

      // rootView appears twice in this call, once as the root and once, through
      // composeCommentRotView, as a field.
      return new FragmentComposeCommentBinding((ConstraintLayout) rootView,
          commentAttachImageButton, commentBarrier, commentContentEditText,
          commentMentionsListRecyclerView, commentSendImageButton, commentSendingProgress,
          commentsFilesBarrier, commentsFilesRecyclerView, binding_commentsMentionsDivider,
          composeCommentRotView, binding_resizeImageCommentLoadingView, sendViewsBarrier,
          binding_topDivider);
    }
    // Only reached by a break; the successful path has already returned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
