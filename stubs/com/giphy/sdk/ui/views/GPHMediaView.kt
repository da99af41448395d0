// Stand-in for the GIPHY UI SDK's GPHMediaView (com.giphy.sdk.ui.views): an ImageView that plays one GIPHY GIF.
package com.giphy.sdk.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.giphy.sdk.core.GPHCore

class GPHMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Loads and plays the GIF with [id]; on an error the view keeps what it showed. */
    fun setMediaWithId(id: String) {
        GPHCore.gifById(id) { response, error ->
            val gifUrl = response?.data?.images?.original?.gifUrl
            if (error == null && gifUrl != null) {
                Glide.with(this).asGif().load(gifUrl).into(this)
            }
        }
    }
}
