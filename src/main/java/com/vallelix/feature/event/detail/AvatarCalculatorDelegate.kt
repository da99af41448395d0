package com.vallelix.feature.event.detail

import android.content.Context
import android.widget.LinearLayout
import com.vallelix.util.UiUtils

/**
 * Works out how many 27dp audience avatars fit in the attendees row: the screen width minus the
 * row's horizontal margins, divided by the avatar width, minus one.
 */
class AvatarCalculatorDelegate(
    private val context: Context,
    private val layoutParams: LinearLayout.LayoutParams
) {
    fun calculateAvatarCount(): Int {
        val totalWidth = context.resources.displayMetrics.widthPixels -
            (layoutParams.leftMargin + layoutParams.rightMargin)
        val avatarWidth = UiUtils.convertDpsToPixels(context, 27f)
        return totalWidth / avatarWidth - 1
    }
}
