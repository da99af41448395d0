/*
 * Fills a link preview card from a URL attachment. It loads a thumbnail through Glide with
 * placeholder and error images, and sets title, description and provider texts, each hidden when
 * empty. A single click listener on the whole layout is set once at construction and reports
 * whichever item was rendered last.
 */
package com.vallelix.controller.adapter.delegates.renderers.embeds

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.vallelix.controller.adapter.delegates.renderers.Renderer
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.AttachmentUiModel
import nl.vallelix.talpabackstage.R

class EmbedLinkRenderer(
    private val layout: View,
    private val messageEmbedUrlImageView: ImageView,
    private val messageEmbedUrlTitleTextView: TextView,
    private val messageEmbedUrlDescriptionTextView: TextView,
    private val messageEmbedUrlProviderTextView: TextView,
    private val attachmentClickListener: (AttachmentUiModel) -> Unit = {},
    ): Renderer<AttachmentUiModel.Url> {

    // Must be set by render before any click. A click on the layout before the first render throws
    // UninitializedPropertyAccessException.
    private lateinit var item: AttachmentUiModel.Url

    init {
        layout.setOnClickListener {
            attachmentClickListener(item)
        }
    }

    override fun render(item: AttachmentUiModel.Url) {
        this.item = item
        Glide.with(layout)
            .asBitmap()
            .load(item.thumbnailUrl)
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.broken_image)
            .into(messageEmbedUrlImageView)

        // The text is assigned even when the view is hidden, so an empty title leaves the view
        // gone with empty text.
        messageEmbedUrlTitleTextView.setVisible(item.title.isNotEmpty())
        messageEmbedUrlTitleTextView.text = item.title

        messageEmbedUrlDescriptionTextView.setVisible(item.description.isNotEmpty())
        messageEmbedUrlDescriptionTextView.text = item.description

        messageEmbedUrlProviderTextView.setVisible(item.providerUrl.isNotEmpty())
        messageEmbedUrlProviderTextView.text = item.providerUrl
    }
}
