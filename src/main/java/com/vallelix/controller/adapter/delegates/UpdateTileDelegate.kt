/*
 * Shows update tiles in a RecyclerView list. The delegate claims UpdateTileUiModel items and
 * inflates their layout. Each ViewHolder builds a fixed set of renderers over its view bindings
 * once, and wires its click listeners once. On every rebind, bind swaps in the new model and runs
 * each renderer over it. The listeners read the holder's current item field rather than a captured
 * copy, so a recycled holder always reports clicks for the model it shows now. The callbacks and
 * flags given to the constructor are shared by every holder this delegate creates.
 */
package com.vallelix.controller.adapter.delegates

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.color.MaterialColors
import com.vallelix.controller.adapter.delegates.renderers.AttachmentRenderer
import com.vallelix.controller.adapter.delegates.renderers.BodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.BubbleRenderer
import com.vallelix.controller.adapter.delegates.renderers.InteractionRenderer
import com.vallelix.controller.adapter.delegates.renderers.OptionsRenderer
import com.vallelix.controller.adapter.delegates.renderers.PinnerRenderer
import com.vallelix.controller.adapter.delegates.renderers.RestrictionRenderer
import com.vallelix.controller.adapter.delegates.renderers.SeeTranslationRenderer
import com.vallelix.controller.adapter.delegates.renderers.TileHeaderRenderer
import com.vallelix.controller.adapter.delegates.renderers.TimestampRenderer
import com.vallelix.controller.adapter.delegates.renderers.UserAuthorAvatarRenderer
import com.vallelix.extensions.inflater
import com.vallelix.module.data.model.domain.ReactableModel.ReactionType
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.AuthorState
import com.vallelix.ui.models.Commentable
import com.vallelix.ui.models.HasOptions
import com.vallelix.ui.models.Message
import com.vallelix.ui.models.Reactable
import com.vallelix.ui.models.UpdateTileUiModel
import com.vallelix.usecase.StringProvider
import com.vallelix.util.DateUtil
import com.vallelix.util.NetworkColors

import io.noties.markwon.Markwon

import nl.vallelix.vallelix.databinding.ItemMessageUpdateBinding
import nl.vallelix.talpabackstage.R

/**
 * Every listener except reactionsPopUpListener defaults to a no-op, so callers pass only the ones
 * they need. The boolean flags and the Markwon instance are handed on to the renderers unchanged,
 * except isTimelineFormattingEnabled, which is negated first.
 */
class UpdateTileDelegate(
    private val context: Context,
    private val stringProvider: StringProvider,
    private val dateUtil: DateUtil,
    private val messageClickListener: (item: Message) -> Unit = {},
    private val messageOptionsClickListener: (item: HasOptions) -> Unit = {},
    private val userClickListener: (eid: String) -> Unit = {},
    private val commentClickListener: (item: Commentable) -> Unit = {},
    private val recipientsClickListener: (item: Message) -> Unit = {},
    private val reactionClickListener: (item: Reactable, reactionType: ReactionType, isMine: Boolean) -> Unit = { _, _, _ -> },
    private val reactionsPopUpListener: () -> Unit,
    private val likersClickListener: (item: Reactable) -> Unit = {},
    private val attachmentClickListener: (attachment: AttachmentUiModel) -> Unit = {},
    private val sliderAttachmentClickListener: (slider: AttachmentUiModel.Slider, clickedPosition: Int) -> Unit = { _, _ -> },
    private val urlClickListener: (url: String) -> Unit = {},
    private val attachmentOptionsClickListener: (file: AttachmentUiModel.File) -> Unit = {},
    private val sliderSwipeListener: () -> Unit = {},
    private val isTimelineFormattingEnabled: Boolean,
    private val markWon: Markwon,
    private val seeTranslationClickListener: (item: Message) -> Unit = {},
    private val translationVisibilityEnabled: Boolean,
    private val isLowDataModeEnabled: Boolean,
) : AdapterDelegate<UpdateTileUiModel, UpdateTileDelegate.ViewHolder> {

    // The view type is the hash of the model's Class object, so it is the same value for every
    // UpdateTileUiModel item during one process run.
    override fun getViewType(): Int = UpdateTileUiModel::class.java.hashCode()

    // viewType is ignored and the match is made by runtime type alone, so subclasses of
    // UpdateTileUiModel are claimed too.
    override fun isForViewType(item: Any, viewType: Int): Boolean = item is UpdateTileUiModel

    // attachToParent is false because the RecyclerView attaches the item view itself when it lays
    // it out.
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(
        ItemMessageUpdateBinding.inflate(context.inflater, parent, false),
    )

    override fun onBindViewHolder(item: UpdateTileUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    // This is an inner class so its renderers and listeners can reach the delegate's constructor
    // parameters directly.
    inner class ViewHolder(binding: ItemMessageUpdateBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This is assigned only in bind. A click that reaches a listener before the first bind
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var item: UpdateTileUiModel

        /**
         * These are shortcuts into the nested included layouts, so the renderer setup below does
         * not repeat the long binding paths.
         */
        private val footerViewBinding = binding.messageUpdateView.messageFooterView
        private val countersViewBinding = binding.messageUpdateView.messageCountersView
        private val headerViewBinding = binding.messageUpdateView.messageHeaderView
        private val bubbleTitleViewBinding = binding.messageUpdateView.messageBubbleTitleView

        /**
         * Renderers are built once per holder and reused across rebinds. Each one keeps the views
         * it updates, so render only changes their state.
         */
        private val headerRenderer = TileHeaderRenderer<UpdateTileUiModel>(
            headerViewBinding.messageHeaderTextView,
            userClickListener,
            recipientsClickListener,
        )
        private val avatarRenderer = UserAuthorAvatarRenderer<UpdateTileUiModel>(
            itemView,
            headerViewBinding.messageAvatarImageView,
            headerViewBinding.messageHeaderTextView,
        )
        private val optionRendered = OptionsRenderer(
            headerViewBinding.headerOptionsCompatImageButton,
        )
        private val bubbleRenderer = BubbleRenderer(
            bubbleTitleViewBinding.bubbleTitleLinearLayout,
            bubbleTitleViewBinding.bubbleTitleTextView,
        )
        private val interactionRenderer = InteractionRenderer(
            footerViewBinding.messageFooterLinearLayout,
            footerViewBinding.btnReaction,
            countersViewBinding.txtReactionsCount,
            footerViewBinding.txtCommentCount,
            null,
            countersViewBinding.txtExtraInfo,
            countersViewBinding.countersLinearLayout,
            countersViewBinding.containerReactions,
        )
        /**
         * The timeline formatting flag is inverted here, so the body renderer receives true
         * exactly when timeline formatting is turned off.
         */
        private val bodyRenderer = BodyRenderer(
            binding.messageUpdateView.messageBodyView.messageBodyText,
            binding.messageUpdateView.messageReadMoreView.messageReadMoreText,
            userClickListener,
            messageClickListener,
            urlClickListener,
            !isTimelineFormattingEnabled,
            markWon,
        )
        private val seeTranslationRenderer = SeeTranslationRenderer(
            binding.messageUpdateView.seeTranslationView.root,
            seeTranslationClickListener,
            translationVisibilityEnabled,
        )
        /**
         * This renderer gets the same footer layout that interactionRenderer controls. Because
         * bind calls it later, its changes to that layout are the ones that remain.
         */
        private val restrictionRenderer = RestrictionRenderer(
            footerViewBinding.messageFooterLinearLayout,
            binding.messageUpdateView.messageFooterLockedView.messageFooterLockedLayout,
            binding.messageUpdateView.messageFooterLockedView.messageFooterLockedText,
            stringProvider,
        )
        private val timestampRenderer = TimestampRenderer(
            headerViewBinding.messageTimestampTextView,
            headerViewBinding.isEditedTextView,
            headerViewBinding.isEditedDividerTextView,
            headerViewBinding.messageTimestampImageView,
            headerViewBinding.isEndedDividerTextView,
            headerViewBinding.isEndedTextView,
            dateUtil,
        )
        /**
         * The cast requires the binding root to be a ViewGroup; otherwise holder creation fails
         * with ClassCastException. shouldDisplaySmallImage is false, so update tiles never take
         * the small image path.
         */
        private val attachmentRenderer = AttachmentRenderer(
            itemView as ViewGroup,
            binding.messageUpdateView.messageEmbedView.messageEmbedLayout,
            shouldDisplaySmallImage = false,
            attachmentClickListener,
            sliderAttachmentClickListener,
            attachmentOptionsClickListener,
            sliderSwipeListener,
            isLowDataModeEnabled,
        )
        private val pinnerRenderer = PinnerRenderer(
            binding.messageUpdateView.viewPinnerInfo.pinInfoContainer,
            binding.messageUpdateView.viewPinnerInfo.pinnerNameTextView,
            binding.messageUpdateView.viewPinnerInfo.pinMoreIcon,
        )

        /**
         * Runs once per holder, not per bind. Every lambda below reads the item property when it
         * is invoked, so it acts on whichever model was bound most recently.
         */
        init {
            footerViewBinding.messageFooterLinearLayout.setBackgroundColor(
                MaterialColors.getColor(
                    itemView,
                    R.attr.colorNeutralWhite,
                ),
            )
            // A tap anywhere on the tile that no child view handles counts as a message click.
            itemView.setOnClickListener { messageClickListener(item) }
            footerViewBinding.btnReaction.setReactionsClickListener { type, isMine ->
                reactionClickListener(item, type, isMine)
            }
            footerViewBinding.btnReaction.setReactionsPopupListener {
                reactionsPopUpListener()
            }
            countersViewBinding.containerReactions.setOnClickListener { likersClickListener(item) }
            footerViewBinding.containerCommentButton.setOnClickListener {
                commentClickListener(item)
            }
            // The avatar goes through navigateToAuthor instead of calling userClickListener
            // directly, so the anonymized-author case can be handled.
            headerViewBinding.messageAvatarImageView.setOnClickListener { navigateToAuthor() }
            headerViewBinding.headerOptionsCompatImageButton.setOnClickListener {
                messageOptionsClickListener(item)
            }
            // Colors come from the shared NetworkColors instance and are applied once at creation.
            // LinkMovementMethod is needed so clickable spans in the header text respond to taps.
            NetworkColors.getInstance().apply {
                headerViewBinding.messageHeaderTextView.setLinkTextColor(defaultPrimaryTextColor)
                headerViewBinding.messageHeaderTextView.movementMethod =
                    LinkMovementMethod.getInstance()
                binding.messageUpdateView.messageReadMoreView.messageReadMoreText.setTextColor(
                    networkLinkColor,
                )
            }
        }

        /**
         * This has three outcomes. An anonymized author shows a long toast and never calls
         * userClickListener. Any other author with an eid, such as "abc", calls
         * userClickListener("abc"). A non-anonymized author with a null eid does nothing.
         */
        private fun navigateToAuthor() {
            if (item.authorState != AuthorState.ANONYMIZED) {
                item.authorEid?.let {
                    userClickListener(it)
                }
            } else {
                Toast.makeText(
                    itemView.context,
                    R.string.CONVERSATION_DELETED_USER_BANNER,
                    Toast.LENGTH_LONG,
                ).show()
            }
        }

        /**
         * The new item is stored before any rendering so that listeners set up in init already
         * point at it. Every renderer runs on every bind, so each one must reset the view state a
         * previous item left behind.
         */
        fun bind(item: UpdateTileUiModel) {
            this.item = item

            bodyRenderer.render(item)
            seeTranslationRenderer.render(item)
            // The bubble and interaction renderers take sub-models of the item, while the other
            // renderers take the whole tile model.
            bubbleRenderer.render(item.bubble)
            interactionRenderer.render(item.interactions)
            restrictionRenderer.render(item)
            optionRendered.render(item)
            timestampRenderer.render(item)
            attachmentRenderer.render(item)
            avatarRenderer.render(item)
            headerRenderer.render(item)
            pinnerRenderer.render(item)
            // This runs after render, so the pinner's more icon is always hidden on update tiles
            // whatever render decided.
            pinnerRenderer.isMoreIconVisible(false)
        }
    }
}
