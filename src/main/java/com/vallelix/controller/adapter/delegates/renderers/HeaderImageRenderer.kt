/*
 * Loads a header image from a URL that may be null into an ImageView with Glide, and sets the
 * scale type by the outcome. The listener sets scaleTypeOnSuccess or scaleTypeOnFailed and returns
 * false. Glide therefore still puts the loaded drawable or the error placeholder into the view.
 * Both placeholder ids are optional.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class HeaderImageRenderer(
    private val layout: View,
    private val headerImageView: ImageView,
    private val scaleTypeOnSuccess: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    private val scaleTypeOnFailed: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    @DrawableRes
    private val loadingPlaceholderResId: Int? = null,
    @DrawableRes
    private val errorPlaceholderResId: Int? = null
) : Renderer<String?> {

    override fun render(item: String?) {
        Glide.with(layout)
            .load(item)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    headerImageView.scaleType = scaleTypeOnSuccess
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Also reached when item is null, so a missing URL shows the failed scale type
                    // together with the error placeholder.
                    headerImageView.scaleType = scaleTypeOnFailed
                    return false
                }
            })
            .error(errorPlaceholderResId ?: 0)
            .placeholder(loadingPlaceholderResId ?: 0)
            .into(headerImageView)
    }
}
