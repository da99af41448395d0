/*
 * Shows an image attachment in one of two ways. In low data mode it pins the view's aspect ratio
 * for very tall or very wide images and loads the small or big preview URL with Glide, using a
 * placeholder and a fallback URL. Otherwise it sets the height to wrap content and passes the item
 * to TimelineOptimizedImageLoader. The click listener set at construction reports the last
 * rendered item.
 */
package com.vallelix.controller.adapter.delegates.renderers.attachments

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.vallelix.controller.adapter.delegates.renderers.Renderer
import com.vallelix.extensions.fallback
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.util.TimelineOptimizedImageLoader
import nl.vallelix.talpabackstage.R

class ImageAttachmentRenderer(
    private val layout: View,
    private val messageEmbedImageView: ImageView,
    private val shouldDisplaySmallImage: Boolean,
    private val attachmentClickListener: (AttachmentUiModel.Image) -> Unit,
    val timelineOptimizedImageLoader: TimelineOptimizedImageLoader,
    val isLowDataModeEnabled: Boolean
) : Renderer<AttachmentUiModel.Image> {

    lateinit var item: AttachmentUiModel.Image

    init {
        layout.setOnClickListener {
            attachmentClickListener(item)
        }
    }

    override fun render(item: AttachmentUiModel.Image) {
        this.item = item

        if (isLowDataModeEnabled) {
            // The cast requires the image view's parent to be a ConstraintLayout; any other layout
            // params throw ClassCastException.
            val imageLayoutParams = messageEmbedImageView.layoutParams as ConstraintLayout.LayoutParams
            imageLayoutParams.dimensionRatio = getSafeRatio(item.height.toFloat(), item.width.toFloat())
            // When proportions are ordinary, no ratio is set, so the height wraps the loaded
            // image.
            if (imageLayoutParams.dimensionRatio == null) {
                imageLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            }
            messageEmbedImageView.layoutParams = imageLayoutParams

            val url = if (shouldDisplaySmallImage) item.previewUrlSmall else item.previewUrlBig

            Glide.with(layout)
                .load(url)
                .placeholder(R.drawable.image_placeholder)
                .fallback(layout.context, url, item.previewFallbackUrl)
                .into(messageEmbedImageView)
        } else {
            val imageLayoutParams = messageEmbedImageView.layoutParams as ConstraintLayout.LayoutParams
            imageLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            messageEmbedImageView.layoutParams = imageLayoutParams
            timelineOptimizedImageLoader.loadImage(item, messageEmbedImageView)
        }
    }

    /**
     * Returns a ConstraintLayout ratio only for extreme shapes. For example, 3000 high by 1000
     * wide gives 3.0, which is above 1.5, so the result is "w,2:3"; 500 by 2000 gives 0.25, so
     * "w,2:1". Ratios from 0.5 to 1.5 return null. A zero width with a positive height gives
     * infinity and so "w,2:3", while 0 by 0 gives NaN, which fails both tests and returns null.
     */
    private fun getSafeRatio(height: Float, width: Float): String? {
        val ratio = height / width

        return when {
            ratio > 1.5 -> "w,2:3"
            ratio < 0.5 -> "w,2:1"
            else -> null
        }
    }
}
