/*
 * Binds a comment row in a RecyclerView through the AdapterDelegate contract, claiming any
 * CommentUiModel and inflating one RowItemCommentBinding per holder. Each ViewHolder builds its
 * renderers once and wires its click listeners in init. Those listeners read the holder's current
 * item, so bind must store the item before any tap. bind then runs the renderers, skips body,
 * attachments and likes for deleted comments, and finishes with replies and the header. Callbacks
 * reach the screen through the constructor lambdas, most of which default to no-ops.
 */
package com.vallelix.controller.adapter.delegates

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.renderers.AttachmentRenderer
import com.vallelix.controller.adapter.delegates.renderers.BodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.DeletableRenderer
import com.vallelix.controller.adapter.delegates.renderers.OptionsRenderer
import com.vallelix.controller.adapter.delegates.renderers.SeeTranslationRenderer
import com.vallelix.controller.adapter.delegates.renderers.TimestampRenderer
import com.vallelix.controller.adapter.delegates.renderers.TranslationRenderer
import com.vallelix.controller.adapter.delegates.renderers.UserAuthorAvatarRenderer
import com.vallelix.extensions.getInflater
import com.vallelix.extensions.setVisible
import com.vallelix.module.data.model.domain.ReactableModel
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.CommentUiModel
import com.vallelix.ui.models.HasOptions
import com.vallelix.ui.models.Message
import com.vallelix.ui.models.Reactable
import com.vallelix.ui.models.UpdateTileUiModel
import com.vallelix.util.DateUtil
import com.vallelix.util.NetworkColors
import io.noties.markwon.Markwon
import nl.vallelix.vallelix.databinding.RowItemCommentBinding
import nl.vallelix.talpabackstage.R

/**
 * Every listener has a do-nothing default except reactionsPopUpListener, which callers must
 * supply. The three Boolean flags are fixed per delegate and change which views bind shows, not
 * how they are built.
 */
class CommentDelegate(
    private val context: Context,
    private val dateUtil: DateUtil,
    private val messageOptionsClickListener: (HasOptions) -> Unit = {},
    private val userClickListener: (String) -> Unit = {},
    private val reactionClickListener: (Reactable, ReactableModel.ReactionType, Boolean) -> Unit = { _, _, _ -> },
    private val reactionsPopUpListener: () -> Unit,
    private val likersClickListener: (Reactable) -> Unit = {},
    private val repliesClickListener: (CommentUiModel) -> Unit = {},
    private val attachmentClickListener: (AttachmentUiModel) -> Unit = {},
    private val sliderAttachmentClickListener: (AttachmentUiModel.Slider, Int) -> Unit = { _, _ -> },
    private val showMoreClickListener: (Message) -> Unit = {},
    private val urlClickListener: (String) -> Unit = {},
    private val attachmentOptionsClickListener: (AttachmentUiModel.File) -> Unit = {},
    private val sliderSwipeListener: () -> Unit = {},
    private val horizontalMarginPxOverride: Int? = null,
    private val markWon: Markwon,
    private val commentsOnCommentsEnabled: Boolean = false,
    private val separateCommentsAndReaction: Boolean = false,
    private val seeTranslationClickListener: (Message) -> Unit = {},
    private val seeOriginalClickListener: (Message) -> Unit = {},
    private val translationVisibilityEnabled: Boolean,
    private val isLowDataModeEnabled: Boolean,
) : AdapterDelegate<CommentUiModel, CommentDelegate.ViewHolder> {

    override fun getViewType(): Int = UpdateTileUiModel::class.java.hashCode()

    // Any CommentUiModel matches, whatever viewType is passed.
    override fun isForViewType(item: Any, viewType: Int) = item is CommentUiModel

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(RowItemCommentBinding.inflate(context.getInflater(), parent, false))

    override fun onBindViewHolder(item: CommentUiModel, holder: ViewHolder) = holder.bind(item)

    // One holder is reused across many comments, so every view that bind touches must be set on
    // each call, or values from the previous comment would remain.
    inner class ViewHolder(private val binding: RowItemCommentBinding) : RecyclerView.ViewHolder(binding.root) {
        private val translationViewBinding = binding.translationLayout
        // Holds the last bound comment for the init listeners; a tap before the first bind would
        // throw UninitializedPropertyAccessException.
        private lateinit var item: CommentUiModel
        private val avatarRenderer: UserAuthorAvatarRenderer<CommentUiModel> =
            UserAuthorAvatarRenderer(
                layout = itemView,
                messageAvatarImageView = binding.messageAvatarImageView,
                messageAuthorTextView = binding.messageHeaderTextView,
            )
        private val optionRendered: OptionsRenderer = OptionsRenderer(binding.headerOptionsCompatImageButton)
        // Both this renderer and seeTranslationRenderer receive seeTranslationLayout.root, so
        // their render order in bind decides which one sets that view last.
        private val translationRenderer: TranslationRenderer = TranslationRenderer(
            translationLayout = translationViewBinding.translationLayout,
            messageBodyText = binding.messageBodyView.messageBodyText,
            translationBodyHtmlTextView = translationViewBinding.bodyInclude.translationBodyHtmlTextView,
            translationTitleTextView = translationViewBinding.bodyInclude.translationTitleTextView,
            seeOriginalLayout = binding.seeTranslationLayout.root,
            seeOriginalDividerLayout = binding.translationLayout.seeOriginalLayout.root,
            seeOriginalClickListener = seeOriginalClickListener,
            showSeeOriginal = translationVisibilityEnabled,
        )
        private val bodyRenderer: BodyRenderer = BodyRenderer(
            bodyTextView = binding.messageBodyView.messageBodyText,
            readMoreTextView = binding.messageReadMoreText,
            userClickListener = userClickListener,
            markwon = markWon,
            urlClickListener = urlClickListener,
        )
        private val seeTranslationRenderer: SeeTranslationRenderer = SeeTranslationRenderer(
            binding.seeTranslationLayout.root,
            seeTranslationClickListener,
            translationVisibilityEnabled = translationVisibilityEnabled,
        )
        // Receives the like, counter, embed, read-more and body views that the non-deleted branch
        // of bind would otherwise fill.
        private val deletableRenderer: DeletableRenderer = DeletableRenderer(
            likeButtonLayout = binding.containerLikeButton,
            countersLikesTextView = binding.txtReactionsCount,
            messageEmbedLayout = binding.messageEmbedLayout,
            messageReadMoreText = binding.messageReadMoreText,
            messageBodyText = binding.messageBodyView.messageBodyText,
        )
        private val timestampRenderer: TimestampRenderer = TimestampRenderer(
            messageTimestampTextView = binding.txtMessageTimestamp,
            isEditedTextView = binding.txtEditedLabel,
            isEditedDividerTextView = binding.txtEditedDivider,
            messageTimestampImageView = itemView.findViewById(R.id.messageTimestampImageView),
            isEndedDividerTextView = itemView.findViewById(R.id.isEndedDividerTextView),
            isEndedTextView = itemView.findViewById(R.id.isEndedTextView),
            dateUtil = dateUtil,
        )
        private val attachmentRenderer: AttachmentRenderer = AttachmentRenderer(
            layout = itemView as ViewGroup,
            messageEmbedLayout = binding.messageEmbedLayout,
            shouldDisplaySmallImage = true,
            attachmentClickListener,
            sliderAttachmentClickListener,
            attachmentOptionsClickListener,
            sliderSwipeListener = sliderSwipeListener,
            isLowDataModeEnabled = isLowDataModeEnabled,
        )

        // Listeners are attached once per holder and look up item only when tapped, so they always
        // act on whichever comment was bound most recently.
        init {
            binding.messageReadMoreText.setOnClickListener { showMoreClickListener.invoke(item) }
            binding.btnReactionComment.setReactionsClickListener { reactionType, fromPopup ->
                reactionClickListener.invoke(item, reactionType, fromPopup)
            }
            binding.btnReactionComment.setReactionsPopupListener { reactionsPopUpListener.invoke() }
            binding.containerReactions.setOnClickListener { likersClickListener.invoke(item) }
            binding.messageAvatarImageView.setOnClickListener { navigateToAuthor() }
            binding.headerOptionsCompatImageButton.setOnClickListener { messageOptionsClickListener.invoke(item) }
            binding.messageHeaderTextView.setOnClickListener { navigateToAuthor() }

            val networkColor = NetworkColors.getInstance()
            // Lets clickable spans inside the header text react to taps, alongside the plain click
            // listener set above.
            binding.messageHeaderTextView.movementMethod = LinkMovementMethod.getInstance()
            binding.messageReadMoreText.setTextColor(networkColor.networkLinkColor)
            // Replaces only the left and right padding with the override, keeping the layout's top
            // and bottom padding; with a null override the XML padding is kept.
            horizontalMarginPxOverride?.apply {
                binding.commentRowContainer.setPadding(
                    this,
                    binding.commentRowContainer.paddingTop,
                    this,
                    binding.commentRowContainer.paddingBottom,
                )
            }
        }

        // Does nothing when the author has no authorEid, so anonymous or unknown authors are not
        // clickable.
        private fun navigateToAuthor() = item.authorEid?.let { userClickListener.invoke(it) }

        // Order matters: item must be stored first for the listeners, translationRenderer runs
        // after seeTranslationRenderer, and renderTileHeader runs after avatarRenderer, so its
        // text is the one left in messageHeaderTextView.
        fun bind(item: CommentUiModel) {
            this.item = item
            optionRendered.render(item)
            timestampRenderer.render(item)
            deletableRenderer.render(item)
            // Deleted comments skip body, attachments and likes, leaving those views to
            // deletableRenderer and whatever state it sets.
            if (!item.isDeleted) {
                bodyRenderer.render(item)
                attachmentRenderer.render(item)
                renderLikes(item)
            }
            seeTranslationRenderer.render(item)
            translationRenderer.render(item)

            avatarRenderer.render(item)
            renderReplies(item)
            renderTileHeader(item)
        }

        // The reply button listener is reset on every bind so it captures the current model rather
        // than one from an earlier bind.
        private fun renderReplies(model: CommentUiModel) {
            binding.containerReplyButton.setOnClickListener {
                repliesClickListener.invoke(model)
            }

            // With the flag off, no row listener is set here, so the row itself stays untappable
            // for replies.
            if (commentsOnCommentsEnabled) {
                binding.commentRowContainer.setOnClickListener {
                    repliesClickListener.invoke(
                        model,
                    )
                }
            }

            binding.txtReplyCount.text = model.numReplies.toString()
            // A count of zero hides the number but still writes "0" into the view.
            binding.txtReplyCount.setVisible(model.numReplies > 0)

            // Shown only with comments-on-comments enabled and a parent that is not deleted. A
            // deleted or locked comment keeps the button only while it has replies: deleted with 2
            // replies shows it, deleted with 0 hides it.
            binding.containerReplyButton.isVisible = commentsOnCommentsEnabled && !(
                model.isParentCommentDeleted ||
                    (model.isDeleted && model.numReplies <= 0) ||
                    (model.isLocked && model.numReplies <= 0)
                )
        }

        private fun renderLikes(model: CommentUiModel) {
            // With separateCommentsAndReaction on, a reaction restriction hides the like button
            // too; otherwise only locking does.
            val isLikeVisible = if (separateCommentsAndReaction) {
                !model.isLocked && !model.restrictionState.isReactionDisabled
            } else {
                !model.isLocked
            }
            binding.containerLikeButton.setVisible(isLikeVisible)
            binding.btnReactionComment.isSelected = model.reactions.isReacted
            binding.txtLikeLabel.setVisible(model.reactions.isReacted)
            binding.btnReactionComment.setReaction(model.reactions.isReacted, model.reactions.reactionType)
            // count is nullable text; null gives an empty, hidden label rather than "0".
            binding.txtReactionsCount.text = model.reactions.count ?: ""
            binding.txtReactionsCount.setVisible(model.reactions.count != null)

            // Each icon appears only for a type with a positive count. The container is shown when
            // at least one count is above zero: likeCount 0 and loveCount 2 shows only the love
            // icon and the container.
            model.reactions.let { reactions ->
                binding.imgReactionLike.setVisible(reactions.likeCount > 0)
                binding.imgReactionLove.setVisible(reactions.loveCount > 0)
                binding.imgReactionCelebrate.setVisible(reactions.celebrateCount > 0)
                binding.imgReactionLaugh.setVisible(reactions.laughCount > 0)
                binding.imgReactionSurprised.setVisible(reactions.surprisedCount > 0)
                binding.imgReactionSad.setVisible(reactions.sadCount > 0)
                binding.containerReactions.setVisible(
                    !(
                        reactions.likeCount <= 0 &&
                            reactions.loveCount <= 0 &&
                            reactions.celebrateCount <= 0 &&
                            reactions.laughCount <= 0 &&
                            reactions.surprisedCount <= 0 &&
                            reactions.sadCount <= 0
                        ),
                )
            }
        }

        private fun renderTileHeader(model: CommentUiModel) {
            // A failed post replaces the author line entirely with a bold error text covering the
            // whole string.
            if (model.isPostingFailed) {
                val errorMessage = context.resources.getString(R.string.POST_MESSAGE_TEXT_FAILED)
                val spannableString = SpannableString(errorMessage)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, spannableString.length, 0)
                binding.messageHeaderTextView.text = spannableString
            } else {
                // The span starts at authorName.length, so it covers exactly the " (pronoun)"
                // suffix. A three-letter name with pronoun "they" gives a length of 10 and a span
                // of 3 to 10. Without a pronoun, start and end are equal and the span colors
                // nothing.
                val headerText = SpannableString(
                    if (model.pronoun.isNullOrEmpty()) {
                        model.authorName
                    } else {
                        model.authorName + " (" + model.pronoun + ")"
                    },
                )
                // Pronoun suffix is drawn in the secondary text color
                headerText.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.message_secondary_text_color,
                        ),
                    ),
                    model.authorName.length,
                    headerText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                )
                // This runs after avatarRenderer, which was given this same TextView, so this text
                // is what the row finally shows.
                binding.messageHeaderTextView.text = headerText
            }
        }
    }
}
