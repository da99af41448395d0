/*
 * Builds and binds the timeline rows for news items. The delegate claims any item that is a
 * NewsTileUiModel and inflates the news tile layout for it. Each ViewHolder creates its renderers
 * and click handlers once, in init, over fixed sub-views. After that, bind stores the current item
 * and passes its fields to every renderer in a fixed order. The click handlers read the stored
 * item when they fire, so a holder must be bound before its views can usefully be clicked.
 */
package com.vallelix.controller.adapter.delegates

import android.content.Context
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.color.MaterialColors
import com.vallelix.controller.adapter.delegates.renderers.AckNewsLabelRenderer
import com.vallelix.controller.adapter.delegates.renderers.BodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.BubbleRenderer
import com.vallelix.controller.adapter.delegates.renderers.HeaderImageRenderer
import com.vallelix.controller.adapter.delegates.renderers.InteractionRenderer
import com.vallelix.controller.adapter.delegates.renderers.OptionsRenderer
import com.vallelix.controller.adapter.delegates.renderers.PinnerRenderer
import com.vallelix.controller.adapter.delegates.renderers.RecipientRenderer
import com.vallelix.controller.adapter.delegates.renderers.RestrictionRenderer
import com.vallelix.controller.adapter.delegates.renderers.SeeTranslationRenderer
import com.vallelix.controller.adapter.delegates.renderers.TimestampRenderer
import com.vallelix.controller.adapter.delegates.renderers.UserAuthorAvatarRenderer
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.getInflater
import com.vallelix.extensions.ViewUtils
import com.vallelix.module.data.model.domain.ReactableModel
import com.vallelix.ui.models.AuthorState
import com.vallelix.ui.models.Commentable
import com.vallelix.ui.models.HasOptions
import com.vallelix.ui.models.Message
import com.vallelix.ui.models.NewsTileUiModel
import com.vallelix.ui.models.Reactable
import com.vallelix.usecase.StringProvider
import com.vallelix.util.DateUtil

import io.noties.markwon.Markwon

import nl.vallelix.vallelix.databinding.MessageCountersViewBinding
import nl.vallelix.vallelix.databinding.ViewChildNewsAuthorBinding
import nl.vallelix.vallelix.databinding.ViewTimelineNewsTileBinding
import nl.vallelix.talpabackstage.R

/**
 * Most listener lambdas default to doing nothing, so callers wire only the events they need;
 * reactionsPopUpListener, markWon and translationVisibilityEnabled have no default and must be
 * given.
 */
class NewsTileDelegate(
    private val context: Context,
    private val stringProvider: StringProvider,
    private val dateUtil: DateUtil,
    private val messageClickListener: (Message) -> Unit = {},
    private val messageOptionsClickListener: (HasOptions) -> Unit = {},
    private val userClickListener: (String) -> Unit = {},
    private val commentClickListener: (Commentable) -> Unit = {},
    private val recipientsClickListener: (Message) -> Unit = {},
    private val reactionClickListener: (Reactable, ReactableModel.ReactionType, Boolean) -> Unit = { _, _, _ -> },
    private val reactionsPopUpListener: () -> Unit,
    private val likersClickListener: (Reactable) -> Unit = {},
    private val urlClickListener: (String) -> Unit = {},
    private val markWon: Markwon,
    private val seeTranslationClickListener: (Message) -> Unit = {},
    private val translationVisibilityEnabled: Boolean
) : AdapterDelegate<NewsTileUiModel, NewsTileDelegate.ViewHolder> {

    // The view type is the hash code of the NewsTileUiModel class object, so it is the same for
    // every instance of this delegate within one process. It can differ between runs, so it should
    // never be stored.
    override fun getViewType(): Int = NewsTileUiModel::class.java.hashCode()

    // The position is ignored and the check is by type alone, so subclasses of NewsTileUiModel are
    // also handled here.
    override fun isForViewType(item: Any, position: Int): Boolean = item is NewsTileUiModel

    // The layout is inflated with attachToRoot false because RecyclerView adds the row view to the
    // parent itself.
    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        binding = ViewTimelineNewsTileBinding.inflate(context.getInflater(), parent, false)
    )

    // All binding work happens in the holder; the delegate only forwards the item.
    override fun onBindViewHolder(item: NewsTileUiModel, holder: ViewHolder) = holder.bind(item)

    // This is an inner class so it can reach the outer delegate's context, listeners, Markwon
    // instance and translation flag without copying them.
    inner class ViewHolder(private val binding: ViewTimelineNewsTileBinding)
        : RecyclerView.ViewHolder(binding.root) {

        // Only bind sets this field. A click that arrives before the first bind would hit an
        // uninitialised lateinit and throw.
        private lateinit var item: NewsTileUiModel

        // The included author sub-layout is shared by the timestamp renderer, the avatar renderer
        // and both author click handlers.
        private val childNewsAuthorBinding: ViewChildNewsAuthorBinding = binding.viewChildNewsAuthor
        private val countersViewBinding: MessageCountersViewBinding
        private val optionRendered: OptionsRenderer
        private val headerImageRenderer: HeaderImageRenderer
        private val bubbleRenderer: BubbleRenderer
        private val interactionRenderer: InteractionRenderer
        private val bodyRenderer: BodyRenderer
        private val seeTranslationRenderer: SeeTranslationRenderer
        private val restrictionRenderer: RestrictionRenderer
        private val timestampRenderer: TimestampRenderer

        private val recipientRenderer: RecipientRenderer
        private val avatarRenderer: UserAuthorAvatarRenderer<NewsTileUiModel>
        private val ackNewsLabelRenderer: AckNewsLabelRenderer

        private val pinnerRenderer: PinnerRenderer

        // Renderers are built once per holder and reused when the row is recycled. They keep
        // references to views only, and item data reaches them through render in bind.
        init {
            countersViewBinding = binding.messageCountersView

            optionRendered = OptionsRenderer(
                headerOptionsCompatImageButton = binding.viewChildNewsCover.headerOptionsCompatImageButton
            )

            headerImageRenderer = HeaderImageRenderer(
                layout = itemView,
                headerImageView = binding.viewChildNewsCover.headerImageView
            )

            bubbleRenderer = BubbleRenderer(
                bubbleTitleLinearLayout = binding.messageBubbleTitleView.bubbleTitleLinearLayout,
                bubbleTitleTextView = binding.messageBubbleTitleView.bubbleTitleTextView
            )

            // One renderer spans both the footer binding and the counters binding, so reaction and
            // comment counts update together from item.interactions.
            interactionRenderer = InteractionRenderer(
                messageFooterLinearLayout = binding.messageFooterView.messageFooterLinearLayout,
                reactionButton = binding.messageFooterView.btnReaction,
                countersLikesTextView = countersViewBinding.txtReactionsCount,
                countersCommentsTextView = binding.messageFooterView.txtCommentCount,
                countersExtrasIcon = countersViewBinding.imgNewsReaders,
                countersExtrasTextView = countersViewBinding.txtExtraInfo,
                countersLinearLayout = countersViewBinding.countersLinearLayout,
                containerReactions = countersViewBinding.containerReactions
            )

            // The body renderer receives the same user and message listeners that the row-level
            // and avatar clicks use, so taps inside the body lead to the same callbacks.
            bodyRenderer = BodyRenderer(
                bodyTextView = binding.messageBodyView.messageBodyText,
                readMoreTextView = binding.messageReadMoreView.messageReadMoreText,
                userClickListener = userClickListener,
                messageClickListener = messageClickListener,
                ignoreMarkdown = true,
                markwon = markWon
            )

            seeTranslationRenderer = SeeTranslationRenderer(
                seeTranslationsView = binding.seeTranslationLayout.root,
                seeTranslationClickListener = seeTranslationClickListener,
                translationVisibilityEnabled = translationVisibilityEnabled
            )

            // This renderer gets the same footer layout as the interaction renderer. bind calls it
            // after interactionRenderer, so any change it makes to that layout comes last.
            restrictionRenderer = RestrictionRenderer(
                messageFooterLinearLayout = binding.messageFooterView.messageFooterLinearLayout,
                messageFooterLockedLayout = binding.messageNewsFooterLockedView.messageFooterLockedLayout,
                messageFooterLockedText = binding.messageNewsFooterLockedView.messageFooterLockedText,
                stringProvider = stringProvider
            )

            // Some views are looked up with findViewById on itemView instead of through the
            // binding; that lookup returns the first view with the id anywhere in the row.
            timestampRenderer = TimestampRenderer(
                messageTimestampTextView = childNewsAuthorBinding.messageTimestampTextView,
                isEditedTextView = childNewsAuthorBinding.isEditedTextView,
                isEditedDividerTextView = childNewsAuthorBinding.isEditedDividerTextView,
                messageTimestampImageView = itemView.findViewById(R.id.messageTimestampImageView),
                isEndedDividerTextView = itemView.findViewById(R.id.isEndedDividerTextView),
                isEndedTextView = itemView.findViewById(R.id.isEndedTextView),
                dateUtil = dateUtil
            )

            recipientRenderer = RecipientRenderer(
                recipientLabelTextView = binding.viewChildNewsCover.recipientLabelTextView,
            )

            avatarRenderer = UserAuthorAvatarRenderer(
                layout = itemView,
                messageAvatarImageView = childNewsAuthorBinding.messageAvatarImageView,
                messageAuthorTextView = itemView.findViewById(R.id.messageHeaderTextView)
            )

            ackNewsLabelRenderer = AckNewsLabelRenderer(
                ackNewsLabelLayout = binding.ackNewsLabelLayout,
                ackNewsTextView = binding.newsAckInclude.ackNewsTextView
            )

            pinnerRenderer = PinnerRenderer(
                pinInfoContainer = binding.viewPinnerInfo.pinInfoContainer,
                pinnerNameTextView = binding.viewPinnerInfo.pinnerNameTextView,
                pinMoreIcon = binding.viewPinnerInfo.pinMoreIcon
            )

            // The footer background comes from a theme attribute resolved against itemView, and it
            // is set once per holder rather than on every bind.
            binding.messageFooterView.messageFooterLinearLayout.setBackgroundColor(
                MaterialColors.getColor(
                    itemView, R.attr.colorNeutralWhite
                )
            )

            // Each lambda reads the item field when the click happens, not when init runs, so
            // after recycling it always acts on the most recently bound item.
            itemView.setOnClickListener { messageClickListener(item) }
            binding.messageFooterView.btnReaction.setReactionsClickListener { reactionType, isReacted ->
                reactionClickListener(item, reactionType, isReacted)
            }

            // The reaction popup callback carries no item, unlike the reaction click above it.
            binding.messageFooterView.btnReaction.setReactionsPopupListener {
                reactionsPopUpListener()
            }

            countersViewBinding.containerReactions.setOnClickListener {
                likersClickListener(item)
            }

            binding.messageFooterView.containerCommentButton.setOnClickListener {
                commentClickListener(item)
            }

            // The avatar and the author name header both go through the same anonymisation check.
            childNewsAuthorBinding.messageAvatarImageView.setOnClickListener { navigateToAuthor() }
            childNewsAuthorBinding.authorHeader.setOnClickListener { navigateToAuthor() }

            binding.viewChildNewsCover.recipientLabelTextView.setOnClickListener {
                recipientsClickListener(item)
            }
            binding.viewChildNewsCover.headerOptionsCompatImageButton.setOnClickListener {
                messageOptionsClickListener(item)
            }

            // The body text colour is set once here, before any bind, from a fixed colour
            // resource.
            val newsText = context.getColorCompat(R.color.message_news_text_color)

            binding.messageBodyView.messageBodyText.setTextColor(newsText)
        }

        // An anonymised author gives a long toast and no navigation. Otherwise the user listener
        // fires only when authorEid is non-null, so a missing eid makes the tap do nothing.
        private fun navigateToAuthor() {
            if (item.authorState != AuthorState.ANONYMIZED) {
                item.authorEid?.let { userClickListener(it) }
            } else {
                Toast.makeText(itemView.context, R.string.CONVERSATION_DELETED_USER_BANNER, Toast.LENGTH_LONG).show()
            }
        }

        // The item is stored first so that the handlers set in init see it. The renderers run in
        // the order below, and a later call wins where two of them touch the same view.
        fun bind(item: NewsTileUiModel) {
            this.item = item

            headerImageRenderer.render(item.headerImageUrl)
            bodyRenderer.render(item)
            seeTranslationRenderer.render(item)
            recipientRenderer.render(item.recipientsBadge)
            bubbleRenderer.render(item.bubble)
            interactionRenderer.render(item.interactions)
            restrictionRenderer.render(item)
            optionRendered.render(item)
            timestampRenderer.render(item)
            avatarRenderer.render(item)
            ackNewsLabelRenderer.render(item)

            // isMoreIconVisible(false) is called after render, so for news tiles the pin "more"
            // icon ends up hidden whatever render did with it.
            pinnerRenderer.render(item)
            pinnerRenderer.isMoreIconVisible(false)

            binding.messageNewsTitleView.messageNewsTitleTextView.text = item.title
            val pronoun = item.pronoun
            // For authorName "Editor" and pronoun "she" the header reads "Editor (she)". A null or
            // empty pronoun leaves just "Editor".
            childNewsAuthorBinding.authorHeader.text = if (pronoun.isNullOrEmpty()) {
                item.authorName
            } else {
                "${item.authorName} (${item.pronoun})"
            }

            // Both views were also handed to interactionRenderer, which ran earlier. Because this
            // code runs later, their final visibility follows readBy alone: both are shown when
            // readBy is non-null and both are hidden when it is null.
            val readBy = item.authorVisibleInfo.readBy
            ViewUtils.setVisible(countersViewBinding.txtExtraInfo, readBy != null)
            ViewUtils.setVisible(countersViewBinding.imgNewsReaders, readBy != null || false)
        }
    }
}
