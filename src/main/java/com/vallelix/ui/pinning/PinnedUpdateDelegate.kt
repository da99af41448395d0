/*
 * Builds and binds list rows for PinnedUpdateUiModel items inside a delegate-based RecyclerView
 * adapter. onCreateViewHolder inflates the row, and each ViewHolder wires its renderers and click
 * listeners once. onBindViewHolder hands the item to bind. bind stores the item for the listeners,
 * runs the renderers and fills the body with markdown or plain text. For a blank body with
 * attachments, it shows an image preview or placeholder text instead, then caps the body's lines
 * once it is laid out. The click listeners read the stored item, so they only work after bind has
 * run.
 */
package com.vallelix.ui.pinning

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.controller.adapter.delegates.renderers.PinnerRenderer
import com.vallelix.controller.adapter.delegates.renderers.TileHeaderRenderer
import com.vallelix.controller.adapter.delegates.renderers.TimestampRenderer
import com.vallelix.controller.adapter.delegates.renderers.UserAuthorAvatarRenderer
import com.vallelix.controller.adapter.delegates.renderers.markdown.MarkDownShowMorePlugin
import com.vallelix.extensions.fallback
import com.vallelix.extensions.getInflater
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.util.DateUtil
import com.vallelix.util.NetworkColors
import io.noties.markwon.Markwon
import nl.vallelix.vallelix.databinding.ItemPinnedUpdateBinding
import nl.vallelix.vallelix.databinding.MessageHeaderViewBinding
import nl.vallelix.talpabackstage.R

class PinnedUpdateDelegate(
    private val dateUtil: DateUtil,
    private val clickListener: (PinnedUpdateUiModel) -> Unit,
    private val showMoreClickListener: (PinnedUpdateUiModel) -> Unit,
    private val markWon: Markwon? = null
) : AdapterDelegate<PinnedUpdateUiModel, PinnedUpdateDelegate.ViewHolder> {

    /**
     * Every PinnedUpdateUiModel row shares this one view type, taken from the class's hash code,
     * so it must not equal the type returned by any other delegate in the same adapter.
     */
    override fun getViewType(): Int = PinnedUpdateUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = item is PinnedUpdateUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemPinnedUpdateBinding.inflate(parent.context.getInflater(), parent, false))
    }

    override fun onBindViewHolder(item: PinnedUpdateUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    /**
     * Declared inner so the holder can use the delegate's dateUtil, markWon and both click
     * callbacks.
     */
    inner class ViewHolder(private val binding: ItemPinnedUpdateBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned at the start of every bind; a click delivered before the first bind would read
         * it uninitialized and throw.
         */
        private lateinit var item: PinnedUpdateUiModel

        private val messageHeaderViewBinding: MessageHeaderViewBinding = binding.messageHeaderView
        private val headerRenderer: TileHeaderRenderer<PinnedUpdateUiModel> = TileHeaderRenderer(
            header = messageHeaderViewBinding.messageHeaderTextView
        )

        /**
         * Uses the same messageHeaderTextView as headerRenderer, so both render into one view in
         * the order bind calls them.
         */
        private val avatarRenderer: UserAuthorAvatarRenderer<PinnedUpdateUiModel> = UserAuthorAvatarRenderer(
            layout = itemView,
            messageAvatarImageView = messageHeaderViewBinding.messageAvatarImageView,
            messageAuthorTextView = messageHeaderViewBinding.messageHeaderTextView,
        )

        private val timestampRenderer: TimestampRenderer = TimestampRenderer(
            messageTimestampTextView = messageHeaderViewBinding.messageTimestampTextView,
            isEditedTextView = messageHeaderViewBinding.isEditedTextView,
            isEditedDividerTextView = messageHeaderViewBinding.isEditedDividerTextView,
            messageTimestampImageView = messageHeaderViewBinding.messageTimestampImageView,
            dateUtil = dateUtil,
            isEndedDividerTextView = messageHeaderViewBinding.isEndedDividerTextView,
            isEndedTextView = messageHeaderViewBinding.isEndedTextView,
        )

        private val pinnerRenderer: PinnerRenderer = PinnerRenderer(
            pinInfoContainer = binding.viewPinnerInfo.pinInfoContainer,
            pinnerNameTextView = binding.viewPinnerInfo.pinnerNameTextView,
            pinMoreIcon = binding.viewPinnerInfo.pinMoreIcon
        )

        /**
         * Colors, movement method and listeners do not depend on the item, so they are set once
         * per holder rather than on every bind.
         */
        init {
            val networkColors = NetworkColors.getInstance()
            messageHeaderViewBinding.messageHeaderTextView.setLinkTextColor(networkColors.defaultPrimaryTextColor)
            messageHeaderViewBinding.messageHeaderTextView.movementMethod = LinkMovementMethod.getInstance()
            binding.readFullButton.setTextColor(networkColors.networkButtonColor)
            // An alpha of 26 out of 255 is about 10% opacity, giving a faint tint of the button
            // color behind the button's full-color text.
            val altLightColor = ColorUtils.setAlphaComponent(networkColors.networkButtonColor, 26)
            binding.readFullButton.setBackgroundColor(altLightColor)

            // The whole row and the read-full button both fire clickListener, while only the
            // pin-more icon fires showMoreClickListener.
            itemView.setOnClickListener {
                clickListener(item)
            }
            binding.readFullButton.setOnClickListener {
                clickListener(item)
            }
            binding.viewPinnerInfo.pinMoreIcon.setOnClickListener {
                showMoreClickListener(item)
            }
        }

        fun bind(item: PinnedUpdateUiModel) {
            this.item = item

            headerRenderer.render(item)

            avatarRenderer.render(item)

            timestampRenderer.render(item)

            pinnerRenderer.render(item)

            // Reset on every bind because a recycled holder may still show a count from a slider
            // row; only the Slider branch below turns it back on.
            binding.pinnedUpdateImageCount.setVisible(false)

            val tv = binding.pinnedUpdateBodyTextView
            // The markdown path runs only when a Markwon instance was supplied and the body is
            // flagged as markdown; otherwise, including a null markWon, the raw fullText is set.
            // The plugin's max length is set again on each bind because one Markwon instance
            // serves every row.
            markWon?.takeIf { item.body.isMarkdown }?.let { wonInstance ->
                wonInstance.requirePlugin(MarkDownShowMorePlugin::class.java).setMaxLength(item.body.maxTextLength)
                wonInstance.setMarkdown(tv, item.body.fullText.toString())
            } ?: run {
                binding.pinnedUpdateBodyTextView.text = item.body.fullText
            }

            // The first attachment decides what replaces a blank body, and later attachments are
            // ignored. For example, blank text with [Video, Image] shows the video placeholder,
            // not the image.
            if (item.body.fullText.isBlank() && item.attachments.isNotEmpty()) {
                when (val attachment = item.attachments[0]) {
                    is AttachmentUiModel.Image -> {
                        binding.pinnedUpdateBodyTextView.setVisible(false)
                        binding.pinnedUpdateImageViewContainer.setVisible(true)
                        Glide.with(itemView.context).load(attachment.previewUrlSmall)
                            .fallback(
                                itemView.context,
                                attachment.previewUrlSmall,
                                attachment.previewFallbackUrl
                            )
                            .into(binding.pinnedUpdateImageView)
                    }

                    is AttachmentUiModel.Slider -> {
                        binding.pinnedUpdateBodyTextView.setVisible(false)
                        binding.pinnedUpdateImageViewContainer.setVisible(true)
                        // The preview comes from the slider's first inner attachment, and the
                        // count from the size of its list. A slider of 3 images shows its first
                        // preview with NUMBER_OF_IMAGES formatted with 3.
                        val firstAttachment = attachment.attachments[0] as AttachmentUiModel.Image
                        Glide.with(itemView.context).load(firstAttachment.previewUrlSmall)
                            .fallback(
                                itemView.context,
                                firstAttachment.previewUrlSmall,
                                firstAttachment.previewFallbackUrl
                            )
                            .into(binding.pinnedUpdateImageView)
                        binding.pinnedUpdateImageCount.setVisible(true)
                        binding.pinnedUpdateImageCount.text = itemView.context.getString(R.string.NUMBER_OF_IMAGES, attachment.attachments.size)

                    }

                    is AttachmentUiModel.File -> {
                        // File, Url and Video attachments keep the text view and overwrite the
                        // blank body set above with a fixed placeholder string.
                        binding.pinnedUpdateBodyTextView.setVisible(true)
                        binding.pinnedUpdateImageViewContainer.setVisible(false)
                        binding.pinnedUpdateBodyTextView.text =
                            itemView.context.getString(R.string.PINNED_UPDATE_FILES_PLACEHOLDER)
                    }

                    is AttachmentUiModel.Url -> {
                        binding.pinnedUpdateBodyTextView.setVisible(true)
                        binding.pinnedUpdateImageViewContainer.setVisible(false)
                        binding.pinnedUpdateBodyTextView.text =
                            itemView.context.getString(R.string.PINNED_UPDATE_EMBED_PLACEHOLDER)
                    }

                    is AttachmentUiModel.Video -> {
                        binding.pinnedUpdateBodyTextView.setVisible(true)
                        binding.pinnedUpdateImageViewContainer.setVisible(false)
                        binding.pinnedUpdateBodyTextView.text =
                            itemView.context.getString(R.string.PINNED_UPDATE_VIDEO_PLACEHOLDER)
                    }
                }
            } else {
                // Both visibilities are set explicitly so a recycled holder that last showed an
                // image preview returns to text.
                binding.pinnedUpdateBodyTextView.setVisible(true)
                binding.pinnedUpdateImageViewContainer.setVisible(false)
            }

            // Runs once just before the next draw, when layout has given the view its height. The
            // fitting line count is height / lineHeight with integer division, so 130 px with 40
            // px lines gives 3 lines, ending with an ellipsis.
            binding.pinnedUpdateBodyTextView.doOnPreDraw {
                (it as TextView).run {
                    maxLines = height / lineHeight
                    ellipsize = TextUtils.TruncateAt.END
                }
            }

            // Resource 0 clears the background, so a recycled holder that had the border drops it
            // when borderVisible is false.
            binding.pinnedUpdateContainer.setBackgroundResource(if (item.borderVisible) {
                R.drawable.background_pinned_messages_container
            } else {
                0
            })
        }
    }
}
