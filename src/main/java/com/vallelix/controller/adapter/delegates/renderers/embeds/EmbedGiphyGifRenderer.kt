package com.vallelix.controller.adapter.delegates.renderers.embeds

import com.giphy.sdk.ui.views.GPHMediaView
import com.vallelix.controller.adapter.delegates.renderers.Renderer
import com.vallelix.ui.models.AttachmentUiModel

/**
 * @param gphMediaView container for the GIF. Media is loaded with
 * [com.vallelix.controller.adapter.delegates.renderers.Renderer.render]
 */
class EmbedGiphyGifRenderer(
    private val gphMediaView: GPHMediaView
): Renderer<AttachmentUiModel.Url> {
    override fun render(item: AttachmentUiModel.Url) {
        // With no giphyId the view is left untouched and keeps any media set by an earlier render.
        item.giphyId?.let { gphMediaView.setMediaWithId(it) }
    }
}
