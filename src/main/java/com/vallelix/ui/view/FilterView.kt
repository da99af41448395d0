/*
 * Builds the filter bar in code from two text views in a row: a grey prefix set through setPrefix
 * and a bold value with a drop-down arrow, read and written through text. The whole bar is
 * clickable, so a click listener set on it serves both texts.
 */
package com.vallelix.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.vallelix.util.UiUtils
import nl.vallelix.talpabackstage.R

/**
 * The filter bar above a list: a prefix such as "Showing" followed by the current filter in bold,
 * tapped to change the filter.
 */
class FilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val prefixView = TextView(context)
    private val valueView = TextView(context).apply {
        setTypeface(typeface, Typeface.BOLD)
        // Relative end drawable, so the arrow sits after the value text in both left-to-right and
        // right-to-left layouts.
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, com.google.android.material.R.drawable.mtrl_ic_arrow_drop_down, 0)
    }

    var text: CharSequence
        get() = valueView.text
        set(value) {
            valueView.text = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        val padding = UiUtils.convertDpsToPixels(context, PADDING_DP)
        // The sides get the full converted PADDING_DP, top and bottom half of it; the gap between
        // the two texts is also half.
        setPadding(padding, padding / 2, padding, padding / 2)
        prefixView.setTextColor(ContextCompat.getColor(context, R.color.grey_600))
        addView(prefixView)
        addView(valueView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = padding / 2 })
    }

    fun setPrefix(prefix: CharSequence) {
        prefixView.text = prefix
    }

    /** A disabled bar (e.g. while loading) is dimmed and ignores taps. */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else DISABLED_ALPHA
    }

    private companion object {
        const val DISABLED_ALPHA = 0.5f
        const val PADDING_DP = 16f
    }
}
