/*
 * Loads timeline image attachments into an ImageView with Glide and asks the server for a copy
 * scaled to the screen width through a query parameter. The decoded size is then either bounded by
 * screen width or center-cropped to the view when height is fixed. Instances come only from
 * create.
 */
package com.vallelix.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.vallelix.extensions.fallback
import com.vallelix.ui.models.AttachmentUiModel
import nl.vallelix.talpabackstage.R

class TimelineOptimizedImageLoader private constructor(
    app: Context,
    private val isHeightFixed: Boolean = false
) {

    /**
     * Read once at construction; a later rotation does not change the requested width.
     */
    private val screenWidthPixels = app.resources.displayMetrics.widthPixels

    private fun applyCustomLogic(
        requestBuilder: RequestBuilder<Drawable>,
        isHeightFixed: Boolean,
        screenWidthPixels: Int
    ): RequestBuilder<Drawable> {
        // Glide's single-value override uses the same number for width and height, so the image is
        // bounded by a screen-width square.
        return if (isHeightFixed == false) {
            requestBuilder.override(screenWidthPixels)
        } else {
            requestBuilder.apply(RequestOptions().centerCrop())
        }
    }

    fun loadImage(attachment: AttachmentUiModel.Image, imageView: ImageView) {
        // The width parameter is appended with "?", e.g. a 1080 px screen adds "?width=1080" to
        // the attachment url.
        val uri = "${attachment.url}?width=${screenWidthPixels}"
        val requestBuilder = Glide.with(imageView).load(uri)

        // DiskCacheStrategy.ALL keeps both the downloaded data and the transformed result on disk,
        // so reloading in a scrolling list can skip network and decoding.
        val optimizedBuilder = applyCustomLogic(requestBuilder, isHeightFixed, screenWidthPixels)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.image_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        // The fallback extension receives the context, the sized uri and the preview fallback url
        // before the request is started into the view.
        optimizedBuilder.fallback(imageView.context, uri, attachment.previewFallbackUrl).into(imageView)
    }

    companion object {
        fun create(context: Context, isHeightFixed: Boolean) =
            TimelineOptimizedImageLoader(
                context,
                isHeightFixed
            )
    }
}
