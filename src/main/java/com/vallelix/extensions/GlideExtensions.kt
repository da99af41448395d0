/*
 * Adds a fallback to a Glide drawable request. A listener logs each primary load failure as a
 * warning. The error request then loads fallbackUrl with the given placeholder, and shows a
 * broken-image drawable if that load also fails.
 */
package com.vallelix.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.vallelix.util.Logger
import nl.vallelix.talpabackstage.R

fun RequestBuilder<Drawable>.fallback(context: Context, originalUrl: String, fallbackUrl: String, placeholder: Int = R.drawable.image_placeholder): RequestBuilder<Drawable> {
    return listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            Logger.reportWarning("GlideExtensions", "Failed to load: $originalUrl, falling back to: $fallbackUrl", e)
            // Returning false lets Glide carry on with its normal failure handling, so the error
            // request still runs.
            return false
        }

        // Returns false so that Glide sets the resource on the target as usual.
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
    }).error(Glide
            .with(context)
            .load(fallbackUrl)
            .placeholder(placeholder)
            .error(R.drawable.broken_image))
}
