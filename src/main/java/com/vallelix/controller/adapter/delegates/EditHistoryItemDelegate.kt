/*
 * Shows one version of a message in its edit history as a list row. onCreateViewHolder inflates
 * the row binding, and each holder builds its renderers once from the sub-bindings: header text,
 * author avatar, Markwon-formatted body with read-more, and attachments. The attachment renderer
 * uses full-size images and follows low-data mode. bind gives the same EditHistoryUiModel to every
 * renderer, dims versions that are not the latest, and builds the timestamp line from the item's
 * date.
 */
package com.vallelix.controller.adapter.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.renderers.AttachmentRenderer
import com.vallelix.controller.adapter.delegates.renderers.BodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.TileHeaderRenderer
import com.vallelix.controller.adapter.delegates.renderers.UserAuthorAvatarRenderer
import com.vallelix.extensions.ViewUtils
import com.vallelix.extensions.inflater
import com.vallelix.ui.models.EditHistoryUiModel
import com.vallelix.util.DateUtil
import com.vallelix.util.NetworkColors
import io.noties.markwon.Markwon
import nl.vallelix.vallelix.databinding.ItemEditHistoryBinding
import nl.vallelix.vallelix.databinding.MessageHeaderViewBinding
import nl.vallelix.talpabackstage.R

class EditHistoryItemDelegate(
    private val markWon: Markwon,
    private val isLowDataModeEnabled: Boolean,
) : AdapterDelegate<EditHistoryUiModel, EditHistoryItemDelegate.ViewHolder> {

    override fun getViewType() = EditHistoryUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int) = item is EditHistoryUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemEditHistoryBinding.inflate(parent.context.inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: EditHistoryUiModel, holder: ViewHolder) = holder.bind(item)

    /**
     * The holder is inner so its renderers can read markWon and isLowDataModeEnabled from the
     * enclosing delegate.
     */
    inner class ViewHolder(private val binding: ItemEditHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        private val headerViewBinding: MessageHeaderViewBinding = binding.messageHeaderView

        private val tileHeaderRenderer = TileHeaderRenderer<EditHistoryUiModel>(headerViewBinding.messageHeaderTextView)
        private val avatarRenderer = UserAuthorAvatarRenderer<EditHistoryUiModel>(
            itemView,
            headerViewBinding.messageAvatarImageView,
            headerViewBinding.messageHeaderTextView,
        )
        private val bodyRenderer = BodyRenderer(
            binding.messageBodyView.messageBodyText,
            binding.messageReadMoreView.messageReadMoreText,
            markwon = markWon,
        )
        // The root view is cast to ViewGroup, which assumes the inflated layout's root is a
        // ViewGroup; shouldDisplaySmallImage false asks for full-size attachment images.
        private val attachmentRenderer = AttachmentRenderer(
            itemView as ViewGroup,
            binding.messageEmbedView.messageEmbedLayout,
            shouldDisplaySmallImage = false,
            isLowDataModeEnabled = isLowDataModeEnabled,
        )

        private var item: EditHistoryUiModel? = null

        // This runs once per holder because none of it depends on the item: the header link color
        // comes from NetworkColors, and the timestamp icon is always shown.
        init {
            val networkColors = NetworkColors.getInstance()
            headerViewBinding.messageHeaderTextView.setLinkTextColor(networkColors.defaultPrimaryTextColor)
            ViewUtils.setVisible(headerViewBinding.messageTimestampImageView, true)
        }

        fun bind(item: EditHistoryUiModel) {
            this.item = item
            bodyRenderer.render(item)
            attachmentRenderer.render(item)

            avatarRenderer.render(item)
            tileHeaderRenderer.render(item)
            // The overlay covers every version except the newest. In a history of three versions,
            // only the latest row is shown without it.
            ViewUtils.setVisible(binding.editedOverlay, !item.isLatest)
            // Both branches fill the same two placeholders, the localized date and then the
            // localized time, both from item.date. Only the string resource differs: the original
            // version reads as posted, and later versions read as edited.
            headerViewBinding.messageTimestampTextView.text = if (item.isOriginal) {
                itemView.context.getString(
                    R.string.MESSAGE_HISTORY_POSTED_ON,
                    DateUtil.DATE_FORMAT_LOCALIZED.format(item.date),
                    DateUtil.TIME_FORMAT_LOCALIZED.format(item.date),
                )
            } else {
                itemView.context.getString(
                    R.string.MESSAGE_HISTORY_EDITED_ON,
                    DateUtil.DATE_FORMAT_LOCALIZED.format(item.date),
                    DateUtil.TIME_FORMAT_LOCALIZED.format(item.date),
                )
            }
        }
    }
}
