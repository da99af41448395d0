/*
 * Binds five media-attachment buttons. Each render sets their visibility from a Param and installs
 * click handlers that first log an analytics event and then call the matching callback. The camera
 * and gallery buttons both log the media type "Photo", so the event does not tell them apart.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.widget.ImageButton
import androidx.core.view.isVisible
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event

class AttachMediaButtonsRenderer(
    private val cameraImageButton: ImageButton,
    private val galleryImageButton: ImageButton,
    private val videoImageButton: ImageButton,
    private val attachmentImageButton: ImageButton,
    private val attachmentGifImageButton: ImageButton,
    private val messageType: MessageModel.Type,
    private val taskType: String? = null,
    private val analyticsWrapper: AnalyticsWrapper,
    private val onCameraClick: () -> Unit,
    private val onGalleryClick: () -> Unit,
    private val onVideoClick: () -> Unit,
    private val onAttachmentClick: () -> Unit,
    private val onGifClick: () -> Unit,
) : Renderer<AttachMediaButtonsRenderer.Param> {

    override fun render(item: Param) {
        cameraImageButton.isVisible = item.showImageButtons
        galleryImageButton.isVisible = item.showImageButtons
        videoImageButton.isVisible = item.showVideoButton
        attachmentImageButton.isVisible = item.showAttachmentButton
        attachmentGifImageButton.isVisible = item.showGifButton

        // Listeners are reassigned on every render, replacing earlier ones, and are attached even
        // to buttons hidden above.
        cameraImageButton.setOnClickListener {
            logUseMediaButtonsEvent("Photo")
            onCameraClick()
        }
        galleryImageButton.setOnClickListener {
            logUseMediaButtonsEvent("Photo")
            onGalleryClick()
        }
        videoImageButton.setOnClickListener {
            logUseMediaButtonsEvent("Video")
            onVideoClick()
        }
        attachmentImageButton.setOnClickListener {
            logUseMediaButtonsEvent("File")
            onAttachmentClick()
        }
        attachmentGifImageButton.setOnClickListener {
            logUseMediaButtonsEvent("Gif")
            onGifClick()
        }
    }

    private fun logUseMediaButtonsEvent(typeOfMedia: String) {
        // The event properties hold the media type and the message type with its first character
        // upper-cased, so a type "text" becomes "Text". "Task Type" is added only when taskType is
        // non-null.
        analyticsWrapper.logEvent(
            Event.SimpleEvent(
                name = "Use media buttons",
                properties = mutableMapOf(
                    "Type of media" to typeOfMedia,
                    "Content type" to messageType.type.replaceFirstChar { it.uppercase() }
                ).apply {
                    if (taskType != null) {
                        put("Task Type", taskType)
                    }
                }
            )
        )
    }

    /**
     * With the default values, the camera, gallery, video and attachment buttons are shown and the
     * GIF button is hidden.
     */
    data class Param(
        val showImageButtons: Boolean = true,
        val showVideoButton: Boolean = true,
        val showAttachmentButton: Boolean = true,
        val showGifButton: Boolean = false,
    )
}
