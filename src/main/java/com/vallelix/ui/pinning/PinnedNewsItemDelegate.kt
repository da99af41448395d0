/*
 * Renders one pinned news item as a page inside the pinned-messages pager. The ViewHolder builds
 * its renderers once from the inflated binding. Each bind then passes the model to them for the
 * pinner info, header image, timestamp, recipients badge and author avatar, and fills in the title
 * and author line itself. Click handlers are wired in init and read the lateinit item at tap time,
 * so they act on the most recently bound model.
 */
package com.vallelix.ui.pinning

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView

import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.controller.adapter.delegates.renderers.HeaderImageRenderer
import com.vallelix.controller.adapter.delegates.renderers.PinnerRenderer
import com.vallelix.controller.adapter.delegates.renderers.RecipientRenderer
import com.vallelix.controller.adapter.delegates.renderers.TimestampRenderer
import com.vallelix.controller.adapter.delegates.renderers.UserAuthorAvatarRenderer
import com.vallelix.extensions.inflater
import com.vallelix.extensions.setVisible
import com.vallelix.util.DateUtil
import com.vallelix.util.NetworkColors

import nl.vallelix.vallelix.databinding.ItemPinnedNewsBinding
import nl.vallelix.talpabackstage.R

class PinnedNewsItemDelegate(
    private val dateUtil: DateUtil,
    private val clickListener: (PinnedNewsItemUiModel) -> Unit,
    private val showMoreClickListener: (PinnedNewsItemUiModel) -> Unit,
) : AdapterDelegate<PinnedNewsItemUiModel, PinnedNewsItemDelegate.ViewHolder> {

    /**
     * Keyed by the hash of the model class, so all pinned news items share one view type.
     */
    override fun getViewType(): Int = PinnedNewsItemUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, viewType: Int) = item is PinnedNewsItemUiModel

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(ItemPinnedNewsBinding.inflate(parent.context.inflater, parent, false))

    override fun onBindViewHolder(item: PinnedNewsItemUiModel, holder: ViewHolder) = holder.bind(item)

    inner class ViewHolder(
        private val binding: ItemPinnedNewsBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        // Assigned at the start of bind. The handlers set in init read it when tapped, and reading
        // it before the first bind throws.
        private lateinit var item: PinnedNewsItemUiModel

        private val pinnerRenderer = PinnerRenderer(
            binding.viewPinnerInfo.pinInfoContainer,
            binding.viewPinnerInfo.pinnerNameTextView,
            binding.viewPinnerInfo.pinMoreIcon,
        )
        private val headerImageRenderer = HeaderImageRenderer(itemView, binding.viewChildNewsCover.headerImageView)

        // Three of the timestamp views are found by id in itemView rather than through the
        // binding, so those ids must exist in the inflated layout.
        private val timestampRenderer = TimestampRenderer(
            binding.viewChildNewsAuthor.messageTimestampTextView,
            binding.viewChildNewsAuthor.isEditedTextView,
            binding.viewChildNewsAuthor.isEditedDividerTextView,
            itemView.findViewById(R.id.messageTimestampImageView),
            itemView.findViewById(R.id.isEndedDividerTextView),
            itemView.findViewById(R.id.isEndedTextView),
            dateUtil,
        )
        private val recipientRenderer = RecipientRenderer(
            binding.viewChildNewsCover.recipientLabelTextView,
        )

        // Also looks up messageHeaderTextView by id. It is typed to PinnedNewsItemUiModel, so
        // render takes the bound item directly.
        private val avatarRenderer = UserAuthorAvatarRenderer<PinnedNewsItemUiModel>(
            itemView,
            binding.viewChildNewsAuthor.messageAvatarImageView,
            itemView.findViewById(R.id.messageHeaderTextView),
        )

        init {
            binding.readFullButton.apply {
                // The read-full button uses the network button colour for its text, and the same
                // colour at alpha 26 of 255 (about 10% opacity) as its background.
                val primaryColor = NetworkColors.getInstance().networkButtonColor
                setTextColor(primaryColor)
                setBackgroundColor(ColorUtils.setAlphaComponent(primaryColor, 26))
            }
            // Both the whole card and the read-full button send the same tap to clickListener.
            // Only the pin's more icon goes to showMoreClickListener.
            itemView.setOnClickListener { clickListener(item) }
            binding.readFullButton.setOnClickListener { clickListener(item) }
            binding.viewPinnerInfo.pinMoreIcon.setOnClickListener { showMoreClickListener(item) }
        }

        // The lint suppression covers the author line, which is concatenated in code below.
        @SuppressLint("SetTextI18n")
        fun bind(item: PinnedNewsItemUiModel) {
            this.item = item
            // The renderers run first, each drawing its part of the card from the bound model; the
            // delegate then sets its own views.
            pinnerRenderer.render(item)
            headerImageRenderer.render(item.headerImageUrl)
            timestampRenderer.render(item)
            recipientRenderer.render(item.recipientsBadge)
            avatarRenderer.render(item)

            // Resource 0 clears the background, so a recycled holder drops a border left by an
            // earlier item that had one.
            binding.pinnedNewsItemContainer.setBackgroundResource(
                if (item.borderVisible)
                    R.drawable.background_pinned_messages_container
                else
                    0
            )

            // The header options button is hidden on every bind, so pinned news pages never show
            // it.
            binding.viewChildNewsCover.headerOptionsCompatImageButton.setVisible(false)

            binding.messageNewsTitleView.messageNewsTitleTextView.text = item.title
            // A null or empty pronoun gives just the author name. Otherwise authorName "A" with
            // pronoun "x" becomes "A (x)".
            binding.viewChildNewsAuthor.authorHeader.text =
                if (item.pronoun.isNullOrEmpty()) {
                    item.authorName
                } else {
                    "${item.authorName} (${item.pronoun})"
                }
        }
    }
}
