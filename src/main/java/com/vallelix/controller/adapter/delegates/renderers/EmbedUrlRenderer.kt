/*
 * Inflates one embed view for a URL attachment, fills it with a type-specific renderer and appends
 * it to messageEmbedLayout. getItemLayoutView chooses the layout and render chooses the renderer,
 * both from the same urlType and isGiphyGif checks. The two switches must therefore agree on which
 * view ids exist. With shouldRemoveViewsOnRender false, repeated renders stack several embeds in
 * the container.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.vallelix.controller.adapter.delegates.renderers.embeds.EmbedGifRenderer
import com.vallelix.controller.adapter.delegates.renderers.embeds.EmbedGiphyGifRenderer
import com.vallelix.controller.adapter.delegates.renderers.embeds.EmbedLinkRenderer
import com.vallelix.extensions.getInflater
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.AttachmentUiModel
import nl.vallelix.talpabackstage.R

class EmbedUrlRenderer(
    private val layout: ViewGroup,
    private val messageEmbedLayout: ViewGroup,
    private val attachmentClickListener: (AttachmentUiModel) -> Unit = {},
    private val shouldRemoveViewsOnRender: Boolean = true
) : Renderer<AttachmentUiModel.Url> {

    private val context: Context = layout.context

    override fun render(item: AttachmentUiModel.Url) {
        // Clearing first keeps one embed per render when the same container is rendered again.
        if (shouldRemoveViewsOnRender) messageEmbedLayout.removeAllViews()
        val itemLayoutView = getItemLayoutView(item)
        // Giphy GIFs need only the GPH media view, while other GIFs use the preview, animated and
        // play views. Every other type, VIDEO included, goes to the link renderer with the click
        // listener.
        when (item.urlType) {
            AttachmentUiModel.UrlType.GIF -> if (item.isGiphyGif) EmbedGiphyGifRenderer(
                itemLayoutView.findViewById(R.id.embedGPHMediaView)
            ).render(
                item
            ) else EmbedGifRenderer(
                itemLayoutView,
                itemLayoutView.findViewById(R.id.embedPreviewImageView),
                itemLayoutView.findViewById(R.id.embedGifImageView),
                itemLayoutView.findViewById(R.id.playGifImageView)
            ).render(item)
            else -> EmbedLinkRenderer(
                itemLayoutView,
                itemLayoutView.findViewById(R.id.messageEmbedUrlImageView),
                itemLayoutView.findViewById(R.id.messageEmbedUrlTitleTextView),
                itemLayoutView.findViewById(R.id.messageEmbedUrlDescriptionTextView),
                itemLayoutView.findViewById(R.id.messageEmbedUrlProviderTextView),
                attachmentClickListener
            ).render(item)
        }
        messageEmbedLayout.addView(itemLayoutView)
        messageEmbedLayout.setVisible(true)
    }

    private fun getItemLayoutView(item: AttachmentUiModel.Url): View {
        val inflater = context.getInflater()
        val itemLayoutRes = when (item.urlType) {
            AttachmentUiModel.UrlType.GIF -> if (item.isGiphyGif) R.layout.message_embed_giphy_gif_view else
                R.layout.message_embed_gif_view
            // VIDEO gets its own layout but is filled by EmbedLinkRenderer, so this layout must
            // hold the same messageEmbedUrl view ids as the URL layout.
            AttachmentUiModel.UrlType.VIDEO -> R.layout.message_embed_video_view
            else -> R.layout.message_embed_url_view
        }

        // The view is inflated against layout without attaching to it. It then gets full-width,
        // wrap-height LinearLayout params with a vertical card margin on top.
        return inflater.inflate(itemLayoutRes, layout, false).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = this@EmbedUrlRenderer.context.resources.getDimensionPixelSize(R.dimen.margin_card_vertical)
            }
        }
    }
}
