/*
 * Fills a message's embed container with one child view per attachment, choosing a layout and a
 * dedicated sub-renderer by attachment kind. render clears the container and walks the attachments
 * in order. For file, video, image and slider entries it inflates a layout, hands the child views
 * and the constructor's listeners to the matching renderer, and adds the result. URL entries go to
 * EmbedUrlRenderer with the two layouts instead. Two lazily built image loaders are shared by
 * every image and slider rendered through one instance, and the container is shown only when the
 * item has at least one attachment.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vallelix.controller.adapter.delegates.renderers.attachments.FileAttachmentRenderer
import com.vallelix.controller.adapter.delegates.renderers.attachments.ImageAttachmentRenderer
import com.vallelix.controller.adapter.delegates.renderers.attachments.SliderAttachmentRenderer
import com.vallelix.controller.adapter.delegates.renderers.attachments.VideoAttachmentRenderer
import com.vallelix.extensions.inflater
import com.vallelix.extensions.setVisible
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.HasAttachments
import com.vallelix.ui.view.infinitePager.BulletIndicator
import com.vallelix.ui.view.infinitePager.InfinitePager
import com.vallelix.util.TimelineOptimizedImageLoader
import nl.vallelix.talpabackstage.R

/**
 * layout supplies the context and serves as the parent for inflation; messageEmbedLayout is the
 * container whose children are replaced on each render. The listener parameters default to no-ops,
 * so callers pass only the ones they need.
 */
class AttachmentRenderer(
    private val layout: ViewGroup,
    private val messageEmbedLayout: ViewGroup,
    private val shouldDisplaySmallImage: Boolean,
    private val attachmentClickListener: (AttachmentUiModel) -> Unit = {},
    private val sliderAttachmentClickListener: (attachment: AttachmentUiModel.Slider, index: Int) -> Unit = { _, _ -> },
    private val attachmentOptionsClickListener: (AttachmentUiModel.File) -> Unit = {},
    private val sliderSwipeListener: () -> Unit = {},
    private val isLowDataModeEnabled: Boolean
) : Renderer<HasAttachments> {

    private val context: Context = layout.context

    // Built on first use and reused afterwards. The image loader is created with false and the
    // slider loader with true, so each attachment kind keeps its own loader across renders.
    private val timelineOptimizedLoaderForImage: TimelineOptimizedImageLoader by lazy { TimelineOptimizedImageLoader.create(context, false) }
    private val timelineOptimizedLoaderForSlider: TimelineOptimizedImageLoader by lazy { TimelineOptimizedImageLoader.create(context, true) }


    override fun render(item: HasAttachments) {
        // This vertical spacing is applied only as the top margin of file attachments.
        val attachmentSpacing = context.resources.getDimensionPixelSize(R.dimen.margin_card_vertical)
        // Comments get no left margin on file attachments, while every other message type uses the
        // card's horizontal margin.
        val horizontalPadding = when (item.type) {
            MessageModel.Type.COMMENT -> 0
            else -> context.resources.getDimensionPixelSize(R.dimen.margin_card_horizontal)
        }

        val inflater = context.inflater

        // Clearing first makes repeated render calls replace the previous item's views instead of
        // appending to them. This also happens when the new item has no attachments.
        messageEmbedLayout.removeAllViews()
        // Children are added in the same order as item.attachments. The URL branch adds nothing
        // here; a new EmbedUrlRenderer receives both layouts for each URL attachment.
        item.attachments.forEach { attachment ->
            when (attachment) {
                is AttachmentUiModel.File -> messageEmbedLayout.addView(
                    fileLayout(
                        inflater = inflater,
                        topMargin = attachmentSpacing,
                        leftMargin = horizontalPadding,
                        file = attachment
                    )
                )
                is AttachmentUiModel.Video -> messageEmbedLayout.addView(videoLayout(inflater = inflater, pair = attachment to item.type))
                is AttachmentUiModel.Url -> EmbedUrlRenderer(layout, messageEmbedLayout, attachmentClickListener, false).render(attachment)
                is AttachmentUiModel.Image -> messageEmbedLayout.addView(imageLayout(inflater = inflater, image = attachment))
                is AttachmentUiModel.Slider -> messageEmbedLayout.addView(sliderLayout(inflater = inflater, slider = attachment))
            }
        }

        // With an empty list the container is left empty and hidden.
        messageEmbedLayout.setVisible(item.attachments.isNotEmpty())
    }

    private fun sliderLayout(inflater: LayoutInflater, slider: AttachmentUiModel.Slider): View {
        // Passing layout as parent with attachToRoot false lets the XML root's layout params be
        // resolved without attaching the view; render attaches it later to messageEmbedLayout.
        val sliderView = inflater.inflate(R.layout.message_embed_image_slider_view, layout, false)

        SliderAttachmentRenderer(
            messageEmbedSliderLayout = sliderView.findViewById<InfinitePager>(R.id.message_embed_slider_layout),
            messageEmbedSliderIndicator = sliderView.findViewById<BulletIndicator>(R.id.message_embed_slider_indicator),
            shouldDisplaySmallImage = shouldDisplaySmallImage,
            sliderAttachmentClickListener = sliderAttachmentClickListener,
            sliderSwipeListener = sliderSwipeListener,
            timelineOptimizedImageLoader = timelineOptimizedLoaderForSlider,
            isLowDataModeEnabled = isLowDataModeEnabled
        ).render(slider)

        return sliderView
    }

    // Image attachments use the non-slider loader, and the small-image choice and low-data flag
    // are passed through unchanged.
    private fun imageLayout(inflater: LayoutInflater, image: AttachmentUiModel.Image): View {
        val imageView = inflater.inflate(R.layout.message_embed_image_view, layout, false)

        ImageAttachmentRenderer(
            layout = imageView,
            messageEmbedImageView = imageView.findViewById<ImageView>(R.id.message_embed_image_view),
            shouldDisplaySmallImage = shouldDisplaySmallImage,
            attachmentClickListener = attachmentClickListener,
            timelineOptimizedImageLoader = timelineOptimizedLoaderForImage,
            isLowDataModeEnabled = isLowDataModeEnabled
        ).render(image)

        return imageView
    }

    // The message type travels with the video as a Pair because VideoAttachmentRenderer renders
    // that pair rather than the attachment alone.
    private fun videoLayout(
        inflater: LayoutInflater,
        pair: Pair<AttachmentUiModel.Video, MessageModel.Type>
    ): View {
        val videoView = inflater.inflate(R.layout.message_embed_video_thumbnail_view, layout, false)

        VideoAttachmentRenderer(
            layout = videoView,
            messageEmbedVideoIcon = videoView.findViewById(R.id.message_embed_video_icon),
            messageEmbedImageView = videoView.findViewById<ImageView>(R.id.message_embed_video_thumbnail),
            videoProcessingViews = videoView.findViewById(R.id.videoProcessingViews),
            videoProcessingDescription = videoView.findViewById<TextView>(R.id.videoProcessingDescription),
            numVideoViews = videoView.findViewById(R.id.numVideoViews),
            numVideoViewsTextView = videoView.findViewById<TextView>(R.id.numVideoViewsTextView),
            attachmentClickListener = attachmentClickListener
        ).render(pair)

        return videoView
    }

    private fun fileLayout(
        inflater: LayoutInflater,
        topMargin: Int,
        leftMargin: Int,
        file: AttachmentUiModel.File
    ): View {
        val fileView = inflater.inflate(R.layout.message_embed_file_view, layout, false)
        // The inflated params are replaced with match-parent width, wrap-content height and the
        // given margins, so the XML root's own params do not apply to file views.
        fileView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            this.topMargin = topMargin
            this.leftMargin = leftMargin
        }

        FileAttachmentRenderer(
            layout = fileView,
            messageFileImageView = fileView.findViewById<ImageView>(R.id.message_file_image_view),
            messageFileNameTextView = fileView.findViewById<TextView>(R.id.message_file_name_text_view),
            messageFileSizeTextView = fileView.findViewById<TextView>(R.id.message_file_size_text_view),
            messageOptionsImageButton = fileView.findViewById<ImageButton>(R.id.message_options_image_button),
            attachmentClickListener = attachmentClickListener,
            attachmentOptionsClickListener = attachmentOptionsClickListener
        ).render(file)

        return fileView
    }
}
