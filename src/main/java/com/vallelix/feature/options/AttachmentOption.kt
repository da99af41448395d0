/*
 * Sealed set of attachment choices, where VideoGallery also carries whether it is enabled.
 */
package com.vallelix.feature.options

sealed class AttachmentOption {
    data object ImageCamera : AttachmentOption()
    data object ImageGallery : AttachmentOption()
    data class VideoGallery(val isEnabled: Boolean) : AttachmentOption()
    data object Attachment : AttachmentOption()
}
