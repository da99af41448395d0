/*
 * Shows a URL attachment as a GIF that the user can start and stop. render stores the item, puts
 * the views into the stopped state and wires the click listeners. Stopping shows the play view and
 * loads a still bitmap thumbnail into the preview view, while playing hides the play view and
 * loads the animated GIF from the item URL into the GIF view. Tapping the GIF view toggles between
 * the two states, and tapping the play view starts playback.
 */
package com.vallelix.controller.adapter.delegates.renderers.embeds

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.vallelix.controller.adapter.delegates.renderers.Renderer
import com.vallelix.extensions.getVisible
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.AttachmentUiModel
import nl.vallelix.talpabackstage.R

class EmbedGifRenderer(
    layout: View,
    private val embedPreviewImageView: ImageView,
    private val embedGifImageView: ImageView,
    private val playGifImageView: View
) : Renderer<AttachmentUiModel.Url> {
    /**
     * Glide requests are bound to the layout view, so every load below shares its lifecycle.
     */
    private val glideRequests = Glide.with(layout)
    /**
     * Set by render, and read later by the click handlers, which are attached only in render.
     */
    private lateinit var item: AttachmentUiModel.Url

    override fun render(item: AttachmentUiModel.Url) {
        this.item = item

        // Every render starts in the stopped state, whatever was playing before.
        stopGif()

        embedGifImageView.setOnClickListener { toggleGif() }
        playGifImageView.setOnClickListener { playGif() }
    }

    private fun toggleGif() {
        if (isGifPlaying()) {
            stopGif()
        } else {
            playGif()
        }
    }

    private fun stopGif() {
        playGifImageView.setVisible(true)
        embedGifImageView.setVisible(false)
        showGifThumbnail()
    }

    private fun playGif() {
        playGifImageView.setVisible(false)
        embedGifImageView.setVisible(true)
        glideRequests.asGif()
            .loadInto(item.url, embedGifImageView)
    }

    /**
     * The playing state has no flag of its own: it is read back from the GIF view's visibility set
     * by stopGif and playGif.
     */
    private fun isGifPlaying() = embedGifImageView.getVisible()

    private fun showGifThumbnail() {
        // Fall back to the full URL when there is no thumbnail
        val url = item.thumbnailUrl.takeIf { it.isNotEmpty() } ?: item.url
        glideRequests
            .asBitmap()
            .placeholder(R.drawable.image_placeholder)
            .loadInto(url, embedPreviewImageView)
    }

    /**
     * Shared by the bitmap and GIF loads, so both show the broken image drawable when loading
     * fails.
     */
    private fun <T> RequestBuilder<T>.loadInto(url: String, imageView: ImageView) = load(url)
        .error(R.drawable.broken_image)
        .into(imageView)
}
