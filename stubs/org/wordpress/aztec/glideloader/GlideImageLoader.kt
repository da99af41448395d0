// Stand-in for the Aztec editor's Glide image loader (org.wordpress.aztec.glideloader).
package org.wordpress.aztec.glideloader

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import org.wordpress.aztec.Html

/** Loads the images of an AztecText with Glide. */
class GlideImageLoader(private val context: Context) : Html.ImageGetter {
    override fun loadImage(source: String, callbacks: Html.ImageGetter.Callbacks, maxWidth: Int, minWidth: Int) {
        loadDrawable(context, source, maxWidth, minWidth, callbacks::onImageLoading, callbacks::onImageLoaded, callbacks::onImageFailed)
    }
}

/**
 * Loads [source] at most [maxWidth] wide and high; an image narrower than [minWidth] gets bounds
 * enlarged to it, keeping its aspect ratio.
 */
internal fun loadDrawable(
    context: Context,
    source: String,
    maxWidth: Int,
    minWidth: Int,
    onLoading: (Drawable?) -> Unit,
    onLoaded: (Drawable?) -> Unit,
    onFailed: () -> Unit
) {
    Glide.with(context).load(source).fitCenter().into(object : CustomTarget<Drawable>(maxWidth, maxWidth) {
        override fun onLoadStarted(placeholder: Drawable?) = onLoading(placeholder)

        override fun onLoadFailed(errorDrawable: Drawable?) = onFailed()

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            val width = resource.intrinsicWidth
            val height = resource.intrinsicHeight
            if (width in 1 until minWidth && height > 0) {
                resource.setBounds(0, 0, minWidth, height * minWidth / width)
            } else {
                resource.setBounds(0, 0, width, height)
            }
            onLoaded(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) = Unit
    })
}
