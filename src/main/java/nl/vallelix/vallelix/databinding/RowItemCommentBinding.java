/*
 * Gives typed access to the views of the row_item_comment layout, including three included
 * sub-layouts that get their own binding objects. inflate builds the tree and passes its root to
 * bind. bind walks the required IDs in a fixed order, casts the root once, and builds nested
 * bindings as soon as their container views are found. If every view exists, it returns one
 * holder. Otherwise it throws with the resource name of the first missing ID.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.imageView.AvatarImageView;
import com.vallelix.ui.view.reactions.ReactionButton;

import nl.vallelix.talpabackstage.R;

public final class RowItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both barriers are held only so callers can reach them; bind requires them like any other view.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierInteractions;

  @NonNull
  public final ReactionButton btnReactionComment;

  @NonNull
  public final ImageView btnReply;

  @NonNull
  public final ConstraintLayout commentBodyContentLayout;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout commentRowContainer;

  @NonNull
  public final LinearLayout containerLikeButton;

  @NonNull
  public final ConstraintLayout containerReactions;

  @NonNull
  public final LinearLayout containerReplyButton;

  @NonNull
  public final ImageButton headerOptionsCompatImageButton;

  @NonNull
  public final ImageView imgReactionCelebrate;

  @NonNull
  public final ImageView imgReactionLaugh;

  @NonNull
  public final ImageView imgReactionLike;

  @NonNull
  public final ImageView imgReactionLove;

  @NonNull
  public final ImageView imgReactionSad;

  @NonNull
  public final ImageView imgReactionSurprised;

  @NonNull
  public final AvatarImageView messageAvatarImageView;

  /**
   * A nested binding, not a View: bind wraps the view found under R.id.messageBodyView with
   * MessageBodyViewBinding.bind, so callers reach its children through this field.
   */
  @NonNull
  public final MessageBodyViewBinding messageBodyView;

  @NonNull
  public final LinearLayout messageEmbedLayout;

  @NonNull
  public final TextView messageHeaderTextView;

  @NonNull
  public final TextView messageReadMoreText;

  /**
   * Built from the view found under R.id.seeTranslationLayout via ViewSeeTranslationBinding.bind.
   */
  @NonNull
  public final ViewSeeTranslationBinding seeTranslationLayout;

  /**
   * Built from the view found under R.id.translationLayout via MessageTranslationViewBinding.bind.
   */
  @NonNull
  public final MessageTranslationViewBinding translationLayout;

  @NonNull
  public final TextView txtEditedDivider;

  @NonNull
  public final TextView txtEditedLabel;

  @NonNull
  public final TextView txtLikeLabel;

  @NonNull
  public final TextView txtMessageTimestamp;

  @NonNull
  public final TextView txtReactionsCount;

  @NonNull
  public final TextView txtReplyCount;

  /**
   * Private; the argument order here must match the call at the end of bind, where all thirty
   * values are passed positionally.
   */
  private RowItemCommentBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Barrier barrierInteractions, @NonNull ReactionButton btnReactionComment,
      @NonNull ImageView btnReply, @NonNull ConstraintLayout commentBodyContentLayout,
      @NonNull ConstraintLayout commentRowContainer, @NonNull LinearLayout containerLikeButton,
      @NonNull ConstraintLayout containerReactions, @NonNull LinearLayout containerReplyButton,
      @NonNull ImageButton headerOptionsCompatImageButton, @NonNull ImageView imgReactionCelebrate,
      @NonNull ImageView imgReactionLaugh, @NonNull ImageView imgReactionLike,
      @NonNull ImageView imgReactionLove, @NonNull ImageView imgReactionSad,
      @NonNull ImageView imgReactionSurprised, @NonNull AvatarImageView messageAvatarImageView,
      @NonNull MessageBodyViewBinding messageBodyView, @NonNull LinearLayout messageEmbedLayout,
      @NonNull TextView messageHeaderTextView, @NonNull TextView messageReadMoreText,
      @NonNull ViewSeeTranslationBinding seeTranslationLayout,
      @NonNull MessageTranslationViewBinding translationLayout, @NonNull TextView txtEditedDivider,
      @NonNull TextView txtEditedLabel, @NonNull TextView txtLikeLabel,
      @NonNull TextView txtMessageTimestamp, @NonNull TextView txtReactionsCount,
      @NonNull TextView txtReplyCount) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrierInteractions = barrierInteractions;
    this.btnReactionComment = btnReactionComment;
    this.btnReply = btnReply;
    this.commentBodyContentLayout = commentBodyContentLayout;
    this.commentRowContainer = commentRowContainer;
    this.containerLikeButton = containerLikeButton;
    this.containerReactions = containerReactions;
    this.containerReplyButton = containerReplyButton;
    this.headerOptionsCompatImageButton = headerOptionsCompatImageButton;
    this.imgReactionCelebrate = imgReactionCelebrate;
    this.imgReactionLaugh = imgReactionLaugh;
    this.imgReactionLike = imgReactionLike;
    this.imgReactionLove = imgReactionLove;
    this.imgReactionSad = imgReactionSad;
    this.imgReactionSurprised = imgReactionSurprised;
    this.messageAvatarImageView = messageAvatarImageView;
    this.messageBodyView = messageBodyView;
    this.messageEmbedLayout = messageEmbedLayout;
    this.messageHeaderTextView = messageHeaderTextView;
    this.messageReadMoreText = messageReadMoreText;
    this.seeTranslationLayout = seeTranslationLayout;
    this.translationLayout = translationLayout;
    this.txtEditedDivider = txtEditedDivider;
    this.txtEditedLabel = txtEditedLabel;
    this.txtLikeLabel = txtLikeLabel;
    this.txtMessageTimestamp = txtMessageTimestamp;
    this.txtReactionsCount = txtReactionsCount;
    this.txtReplyCount = txtReplyCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root instead of the parent, which bind needs;
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.row_item_comment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemCommentBinding bind(@NonNull View rootView) {
    // Always set just before a lookup, so after a break it holds the ID that came back null.
    int id;
    // Every break jumps past the return to the throw at the end of the method.
    missingId: {
      id = R.id.barrier;
      // A null here means the root has no descendant with this ID; a descendant of another class
      // fails with ClassCastException at this assignment.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrierInteractions;
      Barrier barrierInteractions = ViewBindings.findChildViewById(rootView, id);
      if (barrierInteractions == null) {
        break missingId;
      }

      id = R.id.btnReactionComment;
      ReactionButton btnReactionComment = ViewBindings.findChildViewById(rootView, id);
      if (btnReactionComment == null) {
        break missingId;
      }

      id = R.id.btnReply;
      ImageView btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.commentBodyContentLayout;
      ConstraintLayout commentBodyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentBodyContentLayout == null) {
        break missingId;
      }

      // Unlike the other fields, this is the root itself. The cast happens only after the first
      // five lookups succeed, so a root of the wrong type fails here with ClassCastException.
      ConstraintLayout commentRowContainer = (ConstraintLayout) rootView;

      id = R.id.containerLikeButton;
      LinearLayout containerLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (containerLikeButton == null) {
        break missingId;
      }

      id = R.id.containerReactions;
      ConstraintLayout containerReactions = ViewBindings.findChildViewById(rootView, id);
      if (containerReactions == null) {
        break missingId;
      }

      id = R.id.containerReplyButton;
      LinearLayout containerReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (containerReplyButton == null) {
        break missingId;
      }

      id = R.id.headerOptionsCompatImageButton;
      ImageButton headerOptionsCompatImageButton = ViewBindings.findChildViewById(rootView, id);
      if (headerOptionsCompatImageButton == null) {
        break missingId;
      }

      id = R.id.imgReactionCelebrate;
      ImageView imgReactionCelebrate = ViewBindings.findChildViewById(rootView, id);
      if (imgReactionCelebrate == null) {
        break missingId;
      }

      id = R.id.imgReactionLaugh;
      ImageView imgReactionLaugh = ViewBindings.findChildViewById(rootView, id);
      if (imgReactionLaugh == null) {
        break missingId;
      }

      id = R.id.imgReactionLike;
      ImageView imgReactionLike = ViewBindings.findChildViewById(rootView, id);
      if (imgReactionLike == null) {
        break missingId;
      }

      id = R.id.imgReactionLove;
      ImageView imgReactionLove = ViewBindings.findChildViewById(rootView, id);
      if (imgReactionLove == null) {
        break missingId;
      }

      id = R.id.imgReactionSad;
      ImageView imgReactionSad = ViewBindings.findChildViewById(rootView, id);
      if (imgReactionSad == null) {
        break missingId;
      }

      id = R.id.imgReactionSurprised;
      ImageView imgReactionSurprised = ViewBindings.findChildViewById(rootView, id);
      if (imgReactionSurprised == null) {
        break missingId;
      }

      id = R.id.messageAvatarImageView;
      AvatarImageView messageAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (messageAvatarImageView == null) {
        break missingId;
      }

      id = R.id.messageBodyView;
      // Looked up as a plain View because the field stores a binding of its contents, not the
      // view.
      View messageBodyView = ViewBindings.findChildViewById(rootView, id);
      if (messageBodyView == null) {
        break missingId;
      }
      // The nested bind runs right away, so if it throws, none of the lookups below it take place.
      MessageBodyViewBinding messageBodyViewBinding = MessageBodyViewBinding.bind(messageBodyView);

      // The resource ID uses underscores while the field is camelCase; renaming the ID in the
      // layout changes this constant, not the field name.
      id = R.id.message_embed_layout;
      LinearLayout messageEmbedLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageEmbedLayout == null) {
        break missingId;
      }

      id = R.id.messageHeaderTextView;
      TextView messageHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderTextView == null) {
        break missingId;
      }

      id = R.id.message_read_more_text;
      TextView messageReadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (messageReadMoreText == null) {
        break missingId;
      }

      id = R.id.seeTranslationLayout;
      // Same pattern as messageBodyView: find the included container first, then bind its
      // contents.
      View seeTranslationLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeTranslationLayout == null) {
        break missingId;
      }
      ViewSeeTranslationBinding viewSeeTranslationBinding = ViewSeeTranslationBinding.bind(seeTranslationLayout);

      id = R.id.translationLayout;
      // The third nested binding; its container must exist under this ID or bind stops here.
      View translationLayout = ViewBindings.findChildViewById(rootView, id);
      if (translationLayout == null) {
        break missingId;
      }
      MessageTranslationViewBinding messageTranslationViewBinding = MessageTranslationViewBinding.bind(translationLayout);

      id = R.id.txtEditedDivider;
      TextView txtEditedDivider = ViewBindings.findChildViewById(rootView, id);
      if (txtEditedDivider == null) {
        break missingId;
      }

      id = R.id.txtEditedLabel;
      TextView txtEditedLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtEditedLabel == null) {
        break missingId;
      }

      id = R.id.txtLikeLabel;
      TextView txtLikeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLikeLabel == null) {
        break missingId;
      }

      id = R.id.txtMessageTimestamp;
      TextView txtMessageTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageTimestamp == null) {
        break missingId;
      }

      id = R.id.txtReactionsCount;
      TextView txtReactionsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtReactionsCount == null) {
        break missingId;
      }

      id = R.id.txtReplyCount;
      // Last lookup; reaching the return below means all twenty-seven child lookups returned
      // non-null.
      TextView txtReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (txtReplyCount == null) {
        break missingId;
      }

      // The root is cast again here and passed as rootView; it is the same object as
      // commentRowContainer.
      return new RowItemCommentBinding((ConstraintLayout) rootView, barrier, barrierInteractions,
          btnReactionComment, btnReply, commentBodyContentLayout, commentRowContainer,
          containerLikeButton, containerReactions, containerReplyButton,
          headerOptionsCompatImageButton, imgReactionCelebrate, imgReactionLaugh, imgReactionLike,
          imgReactionLove, imgReactionSad, imgReactionSurprised, messageAvatarImageView,
          messageBodyViewBinding, messageEmbedLayout, messageHeaderTextView, messageReadMoreText,
          viewSeeTranslationBinding, messageTranslationViewBinding, txtEditedDivider,
          txtEditedLabel, txtLikeLabel, txtMessageTimestamp, txtReactionsCount, txtReplyCount);
    }
    // Example: if txtEditedLabel is missing, every lookup up to txtEditedDivider passes, id is
    // R.id.txtEditedLabel, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named; later ones are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
