// Stand-in for the Aztec editor's Glide video thumbnail loader (org.wordpress.aztec.glideloader).
package org.wordpress.aztec.glideloader

import android.content.Context
import org.wordpress.aztec.Html

/** Loads video thumbnails (an image address, or a video whose frame Glide takes) with Glide. */
class GlideVideoThumbnailLoader(private val context: Context) : Html.VideoThumbnailGetter {
    override fun loadVideoThumbnail(source: String, callbacks: Html.VideoThumbnailGetter.Callbacks, maxWidth: Int, minWidth: Int) {
        loadDrawable(
            context, source, maxWidth, minWidth,
            callbacks::onThumbnailLoading, callbacks::onThumbnailLoaded, callbacks::onThumbnailFailed
        )
    }
}
