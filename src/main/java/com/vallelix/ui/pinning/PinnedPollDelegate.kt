package com.vallelix.ui.pinning

import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.controller.adapter.delegates.renderers.AnswersRenderer
import com.vallelix.controller.adapter.delegates.renderers.OptionsRenderer
import com.vallelix.controller.adapter.delegates.renderers.PinnerRenderer
import com.vallelix.controller.adapter.delegates.renderers.TileHeaderRenderer
import com.vallelix.controller.adapter.delegates.renderers.TimestampRenderer
import com.vallelix.controller.adapter.delegates.renderers.UserAuthorAvatarRenderer
import com.vallelix.extensions.getInflater
import com.vallelix.extensions.setVisible
import com.vallelix.usecase.StringProvider
import com.vallelix.util.DateUtil
import com.vallelix.util.NetworkColors
import nl.vallelix.vallelix.databinding.ItemPinnedPollBinding
import nl.vallelix.vallelix.databinding.MessageHeaderViewBinding
import nl.vallelix.talpabackstage.R

/**
 * Renders a pinned poll tile. A tap on the tile, the read-full button or the gradient calls
 * clickListener. The pin "more" icon calls showMoreClickListener.
 */
class PinnedPollDelegate(
    private val stringProvider: StringProvider,
    private val dateUtil: DateUtil,
    private val clickListener: (PinnedPollUiModel) -> Unit,
    private val showMoreClickListener: (PinnedPollUiModel) -> Unit
) : AdapterDelegate<PinnedPollUiModel, PinnedPollDelegate.ViewHolder> {

    /**
     * The view type comes from the model class hash, so it holds steady across instances. It must
     * not collide with another delegate's type in the same adapter.
     */
    override fun getViewType(): Int = PinnedPollUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, viewType: Int) = item is PinnedPollUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getInflater()
        return ViewHolder(ItemPinnedPollBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(item: PinnedPollUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    /**
     * This is an inner class so the listeners and providers come from the delegate. The renderers
     * are built once per holder and reused on every bind.
     */
    inner class ViewHolder(private val binding: ItemPinnedPollBinding) : RecyclerView.ViewHolder(binding.root) {
        private val messageHeaderViewBinding: MessageHeaderViewBinding = binding.messageHeaderView
        /**
         * Assigned in bind before any click can reach the listeners set in init, which read it.
         */
        private lateinit var item: PinnedPollUiModel

        private val headerRenderer =
            TileHeaderRenderer<PinnedPollUiModel>(messageHeaderViewBinding.messageHeaderTextView)

        private val avatarRenderer = UserAuthorAvatarRenderer<PinnedPollUiModel>(
            itemView,
            messageHeaderViewBinding.messageAvatarImageView,
            messageHeaderViewBinding.messageHeaderTextView
        )

        private val pinnerRenderer = PinnerRenderer(
            binding.viewPinnerInfo.pinInfoContainer,
            binding.viewPinnerInfo.pinnerNameTextView,
            binding.viewPinnerInfo.pinMoreIcon
        )

        private val optionsRenderer = OptionsRenderer(messageHeaderViewBinding.headerOptionsCompatImageButton)

        private val timestampRenderer = TimestampRenderer(
            messageHeaderViewBinding.messageTimestampTextView,
            messageHeaderViewBinding.isEditedTextView,
            messageHeaderViewBinding.isEditedDividerTextView,
            messageHeaderViewBinding.messageTimestampImageView,
            messageHeaderViewBinding.isEndedDividerTextView,
            messageHeaderViewBinding.isEndedTextView,
            dateUtil
        )

        /**
         * The answer callback is a no-op, so answers in a pinned tile only display and never
         * submit a vote.
         */
        private val answersRenderer = AnswersRenderer(
            binding.messagePollAnswersView.openPollDetailsButton,
            binding.messagePollAnswersView.answersRecyclerView,
            stringProvider,
            { _, _, _ -> }
        )

        init {
            val networkColors = NetworkColors.instance
            messageHeaderViewBinding.messageHeaderTextView.setLinkTextColor(networkColors.defaultPrimaryTextColor)
            messageHeaderViewBinding.messageHeaderTextView.movementMethod = LinkMovementMethod.getInstance()
            // The button background uses the network button colour at alpha 26 of 255, about 10%
            // opacity, as a light tint behind the text.
            binding.readFullButton.setTextColor(networkColors.networkButtonColor)
            binding.readFullButton.setBackgroundColor(
                ColorUtils.setAlphaComponent(
                    networkColors.networkButtonColor,
                    26
                )
            )
            // Listeners are set once here and read the current item when clicked, so recycled
            // holders call back with the last bound model.
            itemView.setOnClickListener { clickListener(item) }
            binding.readFullButton.setOnClickListener { clickListener(item) }
            binding.viewPinnerInfo.pinMoreIcon.setOnClickListener { showMoreClickListener(item) }
            binding.gradientView.setOnClickListener { clickListener(item) }
        }

        fun bind(item: PinnedPollUiModel) {
            this.item = item
            pinnerRenderer.render(item)
            headerRenderer.render(item)
            optionsRenderer.render(item)
            timestampRenderer.render(item)
            answersRenderer.render(item)
            avatarRenderer.render(item)

            renderTitle(item.title)
            binding.pinnedUpdateBodyTextView.text = item.body.fullText
            // A resource id of 0 clears the background, which removes the border from a recycled
            // view that had it.
            val background = when {
                item.borderVisible -> R.drawable.background_pinned_messages_container
                else -> 0
            }
            binding.pinnedUpdateContainer.setBackgroundResource(background)
        }

        private fun renderTitle(title: String) {
            binding.messagePollTitleView.messageTitleTextView.text = title
            // A blank title hides the view rather than showing an empty line.
            binding.messagePollTitleView.messageTitleTextView.setVisible(title.isNotBlank())
        }
    }
}
