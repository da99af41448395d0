/*
 * Binds a video attachment to its row: a Glide-loaded preview, either a play icon or a processing
 * notice, and an optional view counter. The click listener is installed once at construction and
 * reads the latest item stored by render, so render must run before the first tap.
 */
package com.vallelix.controller.adapter.delegates.renderers.attachments

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.vallelix.controller.adapter.delegates.renderers.Renderer
import com.vallelix.extensions.setVisible
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.models.AttachmentUiModel
import nl.vallelix.talpabackstage.R

class VideoAttachmentRenderer(
    private val layout: View,
    private val messageEmbedVideoIcon: View,
    private val messageEmbedImageView: ImageView,
    private val videoProcessingViews: View,
    private val videoProcessingDescription: TextView,
    private val numVideoViews: View,
    private val numVideoViewsTextView: TextView,
    private val attachmentClickListener: (AttachmentUiModel.Video) -> Unit
) : Renderer<Pair<AttachmentUiModel.Video, MessageModel.Type>> {
    lateinit var item: AttachmentUiModel.Video

    init {
        // Taps do nothing while the video is processing, and before any render the lateinit item
        // is unset, so a tap would throw.
        layout.setOnClickListener { if (!item.isProcessing) attachmentClickListener.invoke(item) }
    }

    override fun render(item: Pair<AttachmentUiModel.Video, MessageModel.Type>) {
        // Only the video is destructured, and the message type is read later as item.second.
        val (video) = item
        this.item = video
        // The play icon and the processing views take opposite visibility, so exactly one of them
        // shows.
        messageEmbedVideoIcon.setVisible(!video.isProcessing)
        videoProcessingViews.setVisible(video.isProcessing)
        // News messages get the news processing text, and every other message type gets the post
        // message text.
        val processingDescription = when (item.second) {
            MessageModel.Type.NEWS -> R.string.ALERT_NEWS_PROCESSING_VIDEO
            else -> R.string.POST_MESSAGE_VIDEO_SUCCESS
        }
        videoProcessingDescription.setText(processingDescription)
        // A null views count hides the counter.
        numVideoViews.setVisible(video.viewsCount != null)
        numVideoViewsTextView.text = video.viewsCount

        Glide.with(layout)
            .load(video.previewUrl)
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.broken_image)
            .into(messageEmbedImageView)
    }
}
