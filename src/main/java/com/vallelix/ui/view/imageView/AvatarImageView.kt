/*
 * Stacks two child images in one frame: the avatar image fills the whole view and a small
 * fixed-size badge is pinned to its top end corner, shown only when setIsExternalUser(true) is
 * called.
 */
package com.vallelix.ui.view.imageView

import android.content.Context
import android.graphics.ColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.vallelix.extensions.setVisible
import com.vallelix.util.UiUtils
import nl.vallelix.talpabackstage.R

/**
 * A round avatar: images are loaded into [target]; external users get a badge in the top corner.
 */
class AvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val target: ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        contentDescription = null
    }

    private val externalIndicator = ImageView(context).apply {
        setImageResource(R.drawable.ic_external_user_badge)
        contentDescription = null
        // Starts hidden, so a user counts as internal until told otherwise.
        setVisible(false)
    }

    init {
        // Children added later draw on top, so adding the image first keeps the badge above it.
        addView(target, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The badge size is given in dp and converted to pixels so it keeps the same physical size
        // on every screen density.
        val badgeSize = UiUtils.convertDpsToPixels(context, BADGE_SIZE_DP)
        addView(externalIndicator, LayoutParams(badgeSize, badgeSize, Gravity.TOP or Gravity.END))
    }

    fun setIsExternalUser(isExternal: Boolean) {
        externalIndicator.setVisible(isExternal)
    }

    /** Tints the avatar image only, not the badge. */
    fun setColorFilter(colorFilter: ColorFilter) {
        target.colorFilter = colorFilter
    }

    fun clearColorFilter() {
        target.clearColorFilter()
    }

    private companion object {
        const val BADGE_SIZE_DP = 12f
    }
}
