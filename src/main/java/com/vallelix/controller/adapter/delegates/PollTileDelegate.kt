/*
 * Binds poll messages in a RecyclerView list to the item_message_poll tile layout. The delegate
 * claims every PollTileUiModel and creates ViewHolders. Each holder looks up its views once and
 * builds one renderer per section of the tile. It also registers click listeners once in init, and
 * they read the holder's current item field. bind stores the item first, then passes it to each
 * renderer and sets the title. Every user action goes out through a constructor callback; the tile
 * itself only shows a toast for anonymized authors.
 */
package com.vallelix.controller.adapter.delegates

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.color.MaterialColors
import com.vallelix.controller.adapter.delegates.renderers.AnswersRenderer
import com.vallelix.controller.adapter.delegates.renderers.BodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.BubbleTextRenderer
import com.vallelix.controller.adapter.delegates.renderers.InteractionRenderer
import com.vallelix.controller.adapter.delegates.renderers.OptionsRenderer
import com.vallelix.controller.adapter.delegates.renderers.PinnerRenderer
import com.vallelix.controller.adapter.delegates.renderers.RestrictionRenderer
import com.vallelix.controller.adapter.delegates.renderers.TileHeaderRenderer
import com.vallelix.controller.adapter.delegates.renderers.TimestampRenderer
import com.vallelix.controller.adapter.delegates.renderers.UserAuthorAvatarRenderer
import com.vallelix.extensions.inflater
import com.vallelix.extensions.setVisible
import com.vallelix.module.data.model.domain.ReactableModel
import com.vallelix.ui.models.AuthorState
import com.vallelix.ui.models.Commentable
import com.vallelix.ui.models.HasOptions
import com.vallelix.ui.models.Message
import com.vallelix.ui.models.PollTileUiModel
import com.vallelix.ui.models.Reactable
import com.vallelix.ui.view.imageView.AvatarImageView
import com.vallelix.ui.view.reactions.ReactionButton
import com.vallelix.usecase.StringProvider
import com.vallelix.util.DateUtil
import com.vallelix.util.NetworkColors

import io.noties.markwon.Markwon

import nl.vallelix.talpabackstage.R

/**
 * Each constructor callback is shared by all holders this delegate creates. Most default to
 * no-ops, but answerClickListener and reactionsPopUpListener have no default, so callers must
 * always supply them.
 */
class PollTileDelegate(
    private val context: Context,
    private val stringProvider: StringProvider,
    private val dateUtil: DateUtil,
    private val answerClickListener: (messageEid: String, answerEid: String, isSelected: Boolean) -> Unit,
    private val messageClickListener: (Message) -> Unit = {},
    private val messageOptionsClickListener: (HasOptions) -> Unit = {},
    private val userClickListener: (String) -> Unit = {},
    private val commentClickListener: (Commentable) -> Unit = {},
    private val recipientsClickListener: (Message) -> Unit = {},
    private val reactionClickListener: (Reactable, ReactableModel.ReactionType, Boolean) -> Unit = { _, _, _ -> },
    private val reactionsPopUpListener: () -> Unit,
    private val likersClickListener: (Reactable) -> Unit = {},
    private val urlClickListener: (String) -> Unit = {},
    private val markWon: Markwon
) : AdapterDelegate<PollTileUiModel, PollTileDelegate.ViewHolder> {

    // The view type is the hash of the model class, so it must not collide with the view types of
    // other delegates registered in the same adapter.
    override fun getViewType() = PollTileUiModel::class.java.hashCode()

    // The position is ignored. Any PollTileUiModel matches, including instances of subclasses.
    override fun isForViewType(item: Any, position: Int) = item is PollTileUiModel

    // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
    // only so the root's layout params get resolved.
    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(context.inflater.inflate(R.layout.item_message_poll, parent, false))

    override fun onBindViewHolder(item: PollTileUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    // The holder is inner so it can reach the delegate's callbacks, stringProvider, dateUtil and
    // markWon. Its renderers are built once per holder and reused on every rebind of a recycled
    // row.
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val messageAvatarImageView: AvatarImageView = itemView.findViewById(R.id.messageAvatarImageView)
        private val headerOptionsCompatImageButton: View = itemView.findViewById(R.id.headerOptionsCompatImageButton)
        private val messageHeaderTextView: TextView = itemView.findViewById(R.id.messageHeaderTextView)
        private val messageTitleTextView: TextView = itemView.findViewById(R.id.messageTitleTextView)
        private val messageBodyView: TextView = itemView.findViewById(R.id.message_body_text)

        private val containerCommentButton: LinearLayout = itemView.findViewById(R.id.containerCommentButton)
        private val txtCommentCount: TextView = itemView.findViewById(R.id.txtCommentCount)

        private val txtReactionsCount: TextView = itemView.findViewById(R.id.txtReactionsCount)
        private val viewReactionsClick: View = itemView.findViewById(R.id.containerReactions)


        private val btnReaction: ReactionButton = itemView.findViewById(R.id.btnReaction)
        /**
         * This is the same view as containerCommentButton under a second name, so a click listener
         * set on one is set on both.
         */
        private val commentButton: LinearLayout = containerCommentButton

        private val tileHeaderRenderer = TileHeaderRenderer<PollTileUiModel>(
            header = messageHeaderTextView,
            userClickListener = userClickListener,
            recipientsClickListener = recipientsClickListener
        )

        private val avatarRenderer = UserAuthorAvatarRenderer<PollTileUiModel>(
            layout = itemView,
            messageAvatarImageView = messageAvatarImageView,
            messageAuthorTextView = messageHeaderTextView
        )

        private val optionRendered = OptionsRenderer(headerOptionsCompatImageButton)

        private val bubbleTextRenderer = BubbleTextRenderer(
            bubbleTitleLinearLayout = itemView.findViewById(R.id.bubbleTitleLinearLayout),
            bubbleTitleTextView = itemView.findViewById(R.id.bubbleTitleTextView)
        )

        /**
         * This renderer gets the same messageFooterView as restrictionRenderer. bind calls this
         * one first and the restriction renderer right after it.
         */
        private val interactionRenderer = InteractionRenderer(
            messageFooterLinearLayout = itemView.findViewById(R.id.messageFooterView),
            reactionButton = btnReaction,
            countersLikesTextView = txtReactionsCount,
            countersCommentsTextView = txtCommentCount,
            countersExtrasIcon = itemView.findViewById(R.id.imgPollVotes),
            countersExtrasTextView = itemView.findViewById(R.id.txtExtraInfo),
            countersLinearLayout = itemView.findViewById(R.id.messageCountersView),
            containerReactions = viewReactionsClick
        )

        private val restrictionRenderer = RestrictionRenderer(
            messageFooterLinearLayout = itemView.findViewById(R.id.messageFooterView),
            messageFooterLockedLayout = itemView.findViewById(R.id.messageFooterLockedView),
            messageFooterLockedText = itemView.findViewById(R.id.message_footer_locked_text),
            stringProvider = stringProvider
        )

        private val timestampRenderer = TimestampRenderer(
            messageTimestampTextView = itemView.findViewById(R.id.messageTimestampTextView),
            isEditedTextView = itemView.findViewById(R.id.isEditedTextView),
            isEditedDividerTextView = itemView.findViewById(R.id.isEditedDividerTextView),
            messageTimestampImageView = itemView.findViewById(R.id.messageTimestampImageView),
            isEndedDividerTextView = itemView.findViewById(R.id.isEndedDividerTextView),
            isEndedTextView = itemView.findViewById(R.id.isEndedTextView),
            dateUtil = dateUtil
        )

        /**
         * ignoreMarkdown is passed as true even though a Markwon instance is supplied too.
         */
        private val bodyRenderer = BodyRenderer(
            bodyTextView = messageBodyView,
            readMoreTextView = itemView.findViewById(R.id.messageReadMoreView),
            userClickListener = userClickListener,
            messageClickListener = messageClickListener,
            ignoreMarkdown = true,
            markwon = markWon
        )

        private val answersRenderer = AnswersRenderer(
            openPollDetailsButton = itemView.findViewById(R.id.openPollDetailsButton),
            answersRecyclerView = itemView.findViewById(R.id.answersRecyclerView),
            stringProvider = stringProvider,
            answerClickListener = answerClickListener,
            messageClickListener = messageClickListener
        )

        private val pinnerRenderer = PinnerRenderer(
            pinInfoContainer = itemView.findViewById(R.id.viewPinnerInfo),
            pinnerNameTextView = itemView.findViewById(R.id.pinnerNameTextView),
            pinMoreIcon = itemView.findViewById(R.id.pinMoreIcon)
        )

        /**
         * bind assigns this before anything reads it. The listeners from init read it at click
         * time, so they always act on the most recently bound item. Reading it before the first
         * bind throws UninitializedPropertyAccessException.
         */
        private lateinit var item: PollTileUiModel

        init {
            // The footer background is set only here, once per holder. Rebinding never changes it.
            itemView.findViewById<LinearLayout>(R.id.messageFooterView).setBackgroundColor(
                MaterialColors.getColor(itemView, R.attr.colorNeutralWhite)
            )

            // These lambdas capture the holder rather than an item. Rebinding a recycled row
            // therefore redirects them to the new item without registering them again.
            itemView.setOnClickListener { messageClickListener(item) }
            btnReaction.setReactionsClickListener { reaction: ReactableModel.ReactionType, addReaction: Boolean ->
                reactionClickListener(
                    item,
                    reaction,
                    addReaction
                )
            }

            // Unlike the other listeners, the popup callback receives no item, so the receiver
            // cannot tell which tile opened it.
            btnReaction.setReactionsPopupListener {
                reactionsPopUpListener.invoke()
            }

            viewReactionsClick.setOnClickListener { likersClickListener(item) }
            commentButton.setOnClickListener { commentClickListener(item) }
            messageAvatarImageView.setOnClickListener { navigateToAuthor() }
            headerOptionsCompatImageButton.setOnClickListener { messageOptionsClickListener(item) }
            // LinkMovementMethod lets clickable spans in the header text receive taps. Without it,
            // the header's links would show in the link color but ignore touches.
            messageHeaderTextView.setLinkTextColor(NetworkColors.getInstance().defaultPrimaryTextColor)
            messageHeaderTextView.movementMethod = LinkMovementMethod.getInstance()
        }

        /**
         * Anonymized authors get a long toast instead of navigation. For any other author state, a
         * null authorEid makes the tap do nothing.
         */
        private fun navigateToAuthor() {
            if (item.authorState != AuthorState.ANONYMIZED) {
                val eid = item.authorEid
                if (eid != null) {
                    userClickListener(eid)
                }
            } else {
                Toast.makeText(
                    itemView.context,
                    R.string.CONVERSATION_DELETED_USER_BANNER,
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        /**
         * The item is stored first so that click listeners fired during or after rendering see the
         * current model.
         */
        fun bind(item: PollTileUiModel) {
            this.item = item

            tileHeaderRenderer.render(item)
            bubbleTextRenderer.render(item.bubbleText)
            interactionRenderer.render(item.interactions)
            restrictionRenderer.render(item)
            optionRendered.render(item)
            timestampRenderer.render(item)
            answersRenderer.render(item)
            bodyRenderer.render(item)

            // isMoreIconVisible(false) comes after render, so whatever render does to the more
            // icon, the icon ends up hidden on every bind of this tile.
            avatarRenderer.render(item)
            pinnerRenderer.render(item)
            pinnerRenderer.isMoreIconVisible(false)

            renderTitle(item.title)
        }

        /**
         * The text is always assigned, but the view is hidden when the title is empty or
         * whitespace only. For example, "   " hides the view, while "Vote now" shows it.
         */
        private fun renderTitle(title: String) {
            messageTitleTextView.text = title
            messageTitleTextView.setVisible(!title.isBlank())
        }
    }
}
