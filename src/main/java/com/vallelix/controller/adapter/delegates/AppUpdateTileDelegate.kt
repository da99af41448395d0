/*
 * Renders an app-update tile in a RecyclerView from an AppUpdateTileUiModel, using an
 * ItemMessageUpdateBinding layout. The delegate claims items by runtime type, inflates the layout
 * and passes each bind to an inner ViewHolder. Each holder builds one renderer per screen region
 * (header, avatar, options, bubble, body, interactions, restriction, timestamp, attachments) once
 * and reuses them on every bind. Click and reaction handlers are wired once in the holder's init
 * block and read the holder's mutable item field, so they always act on the most recently bound
 * model. bind must therefore run before any handler fires.
 */
package com.vallelix.controller.adapter.delegates

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import com.vallelix.controller.adapter.delegates.renderers.AttachmentRenderer
import com.vallelix.controller.adapter.delegates.renderers.AuthorAvatarRenderer
import com.vallelix.controller.adapter.delegates.renderers.BodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.BubbleRenderer
import com.vallelix.controller.adapter.delegates.renderers.InteractionRenderer
import com.vallelix.controller.adapter.delegates.renderers.OptionsRenderer
import com.vallelix.controller.adapter.delegates.renderers.RestrictionRenderer
import com.vallelix.controller.adapter.delegates.renderers.TileHeaderRenderer
import com.vallelix.controller.adapter.delegates.renderers.TimestampRenderer
import com.vallelix.extensions.inflater
import com.vallelix.module.data.model.domain.ReactableModel.ReactionType
import com.vallelix.ui.models.AppUpdateTileUiModel
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.Commentable
import com.vallelix.ui.models.HasOptions
import com.vallelix.ui.models.Message
import com.vallelix.ui.models.Reactable
import com.vallelix.usecase.StringProvider
import com.vallelix.util.DateUtil
import com.vallelix.util.NetworkColors
import io.noties.markwon.Markwon
import nl.vallelix.vallelix.databinding.ItemMessageUpdateBinding
import nl.vallelix.talpabackstage.R

/**
 * Collects every callback the tile can trigger. Most default to no-op lambdas, but
 * reactionsPopUpListener and attachmentOptionsClickListener have no default and must be passed in.
 * isLowDataModeEnabled is read only when a holder is built, so changing it needs a new delegate.
 */
class AppUpdateTileDelegate(
    private val context: Context,
    private val stringProvider: StringProvider,
    private val dateUtil: DateUtil,
    private val messageClickListener: (Message) -> Unit = {},
    private val messageOptionsClickListener: (HasOptions) -> Unit = {},
    private val userClickListener: (String) -> Unit = {},
    private val appClickListener: (String) -> Unit = {},
    private val commentClickListener: (Commentable) -> Unit = {},
    private val recipientsClickListener: (Message) -> Unit = {},
    private val reactionClickListener: (Reactable, ReactionType, Boolean) -> Unit = { _, _, _ -> },
    private val reactionsPopUpListener: () -> Unit,
    private val likersClickListener: (Reactable) -> Unit = {},
    private val attachmentClickListener: (AttachmentUiModel) -> Unit = {},
    private val sliderAttachmentClickListener: (AttachmentUiModel.Slider, Int) -> Unit = { _, _ -> },
    private val urlClickListener: (url: String) -> Unit = {},
    private val attachmentOptionsClickListener: (AttachmentUiModel) -> Unit,
    private val sliderSwipeListener: () -> Unit = {},
    private val markWon: Markwon,
    private val isLowDataModeEnabled: Boolean
) : AdapterDelegate<AppUpdateTileUiModel, AppUpdateTileDelegate.ViewHolder> {

    // The view type is the hash code of the model's Class object, so every holder made here shares
    // one type id and can be recycled between any two app-update items.
    override fun getViewType(): Int = AppUpdateTileUiModel::class.java.hashCode()

    // Matches on runtime type alone; position plays no part in the decision.
    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is AppUpdateTileUiModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself when it lays
        // it out.
        val binding = ItemMessageUpdateBinding.inflate(context.inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: AppUpdateTileUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    @Suppress("LongParameterList")
    inner class ViewHolder(binding: ItemMessageUpdateBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned at the start of bind and read lazily by the click lambdas from init; a click
         * before the first bind would throw UninitializedPropertyAccessException.
         */
        private lateinit var item: AppUpdateTileUiModel

        /**
         * Shortcuts into nested included layouts, shared by several renderers and by the listener
         * wiring in init.
         */
        private val footerViewBinding = binding.messageUpdateView.messageFooterView
        private val countersViewBinding = binding.messageUpdateView.messageCountersView
        private val headerViewBinding = binding.messageUpdateView.messageHeaderView
        private val bubbleTitleViewBinding = binding.messageUpdateView.messageBubbleTitleView

        private val headerRenderer =
            TileHeaderRenderer<AppUpdateTileUiModel>(headerViewBinding.messageHeaderTextView, recipientsClickListener = recipientsClickListener)

        private val avatarRenderer = AuthorAvatarRenderer<AppUpdateTileUiModel>(
            this.itemView,
            headerViewBinding.messageAvatarImageView,
            headerViewBinding.messageHeaderTextView
        )

        /**
         * Only receives the options button; the tap on it is wired separately in init to
         * messageOptionsClickListener.
         */
        private val optionRendered =
            OptionsRenderer(headerViewBinding.headerOptionsCompatImageButton)

        private val bubbleRenderer = BubbleRenderer(
            bubbleTitleLinearLayout = bubbleTitleViewBinding.bubbleTitleLinearLayout,
            bubbleTitleTextView = bubbleTitleViewBinding.bubbleTitleTextView
        )

        /**
         * Passing null for countersExtrasIcon means this tile is rendered without an extras icon.
         * The footer layout given here is the same one handed to restrictionRenderer.
         */
        private val interactionRenderer = InteractionRenderer(
            messageFooterLinearLayout = footerViewBinding.messageFooterLinearLayout,
            reactionButton = footerViewBinding.btnReaction,
            countersLikesTextView = countersViewBinding.txtReactionsCount,
            countersCommentsTextView = footerViewBinding.txtCommentCount,
            countersExtrasIcon = null,
            countersExtrasTextView = countersViewBinding.txtExtraInfo,
            countersLinearLayout = countersViewBinding.countersLinearLayout,
            containerReactions = countersViewBinding.containerReactions
        )

        private val bodyRenderer = BodyRenderer(
            bodyTextView = binding.messageUpdateView.messageBodyView.messageBodyText,
            readMoreTextView = binding.messageUpdateView.messageReadMoreView.messageReadMoreText,
            userClickListener = userClickListener,
            messageClickListener = messageClickListener,
            urlClickListener = urlClickListener,
            markwon = markWon
        )

        /**
         * Shares messageFooterLinearLayout with interactionRenderer, so the order of their render
         * calls in bind decides which of the two touches that layout last.
         */
        private val restrictionRenderer = RestrictionRenderer(
            messageFooterLinearLayout = footerViewBinding.messageFooterLinearLayout,
            messageFooterLockedLayout = binding.messageUpdateView.messageFooterLockedView.messageFooterLockedLayout,
            messageFooterLockedText = binding.messageUpdateView.messageFooterLockedView.messageFooterLockedText,
            stringProvider = stringProvider
        )

        private val timestampRenderer = TimestampRenderer(
            messageTimestampTextView = headerViewBinding.messageTimestampTextView,
            isEditedTextView = headerViewBinding.isEditedTextView,
            isEditedDividerTextView = headerViewBinding.isEditedDividerTextView,
            messageTimestampImageView = headerViewBinding.messageTimestampImageView,
            isEndedDividerTextView = headerViewBinding.isEndedDividerTextView,
            isEndedTextView = headerViewBinding.isEndedTextView,
            dateUtil = dateUtil
        )

        /**
         * Casts the item view to ViewGroup, which holds only while the layout's root is a
         * ViewGroup; otherwise building the holder fails with ClassCastException.
         * shouldDisplaySmallImage is fixed to false for every app-update tile.
         */
        private val attachmentRenderer = AttachmentRenderer(
            this.itemView as ViewGroup,
            messageEmbedLayout = binding.messageUpdateView.messageEmbedView.messageEmbedLayout,
            shouldDisplaySmallImage = false,
            attachmentClickListener = attachmentClickListener,
            sliderAttachmentClickListener = sliderAttachmentClickListener,
            attachmentOptionsClickListener = attachmentOptionsClickListener,
            sliderSwipeListener = sliderSwipeListener,
            isLowDataModeEnabled = isLowDataModeEnabled,
        )

        init {
            // The lambda reads item when the tap happens, not when it is registered, so a recycled
            // holder reports the model it currently shows.
            itemView.setOnClickListener { messageClickListener.invoke(item) }

            // Resolved from the current theme once per holder, so this colour is not recomputed on
            // each bind.
            this.footerViewBinding.messageFooterLinearLayout.setBackgroundColor(
                MaterialColors.getColor(this.itemView, R.attr.colorNeutralWhite)
            )

            // Forwards the chosen reaction and whether it came from a long press, together with
            // the currently bound item.
            this.footerViewBinding.btnReaction.setReactionsClickListener(
                callback = { it: ReactionType, fromLongPress: Boolean ->
                    reactionClickListener.invoke(item, it, fromLongPress)
                }
            )

            this.footerViewBinding.btnReaction.setReactionsPopupListener(
                callback = reactionsPopUpListener
            )

            countersViewBinding.containerReactions.setOnClickListener {
                likersClickListener.invoke(item)
            }

            this.footerViewBinding.containerCommentButton.setOnClickListener {
                commentClickListener.invoke(item)
            }

            headerViewBinding.messageAvatarImageView.setOnClickListener {
                // When authorEid is null the avatar tap does nothing.
                item.authorEid?.let { appClickListener.invoke(it) }
            }
            headerViewBinding.headerOptionsCompatImageButton.setOnClickListener {
                messageOptionsClickListener.invoke(item)
            }

            // These colours are applied once at holder creation, not on every bind.
            val networkColors = NetworkColors.getInstance()
            headerViewBinding.messageHeaderTextView.setLinkTextColor(networkColors.defaultPrimaryTextColor)
            // LinkMovementMethod is required for link spans in the header text to react to taps;
            // without it the recipients links rendered by headerRenderer would be inert.
            headerViewBinding.messageHeaderTextView.movementMethod = LinkMovementMethod.getInstance()

            binding.messageUpdateView.messageReadMoreView.messageReadMoreText
                .setTextColor(networkColors.networkLinkColor)
        }

        /**
         * Stores the item before rendering so the listeners already see the new model. bubble and
         * interactions get their sub-models while the other renderers take the whole item.
         * headerRenderer runs after avatarRenderer, and both were given messageHeaderTextView.
         */
        fun bind(item: AppUpdateTileUiModel) {
            this.item = item

            bodyRenderer.render(item)
            bubbleRenderer.render(item.bubble)
            interactionRenderer.render(item.interactions)
            restrictionRenderer.render(item)
            optionRendered.render(item)
            timestampRenderer.render(item)
            attachmentRenderer.render(item)
            avatarRenderer.render(item)
            headerRenderer.render(item)
        }
    }
}
