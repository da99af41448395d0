package com.vallelix.ui.view.customView

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import nl.vallelix.vallelix.R.styleable
import nl.vallelix.talpabackstage.R

/**
 * Custom image view which allows tinting themed icons with colors resolved from the current theme
 * (e.g. colors that go through `attr` instead of direct assignment).
 */
class TintedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Attributes are resolved through the theme so a color given as a theme attribute
        // reference resolves to the current theme's value.
        context.theme.obtainStyledAttributes(attrs, styleable.TintedImageView, 0, 0).apply {
            try {
                // Without a tint attribute the icon falls back to the grey_icon color.
                setTintColor(
                    getColor(
                        0,
                        ContextCompat.getColor(context, R.color.grey_icon)
                    )
                )
            } finally {
                recycle()
            }
        }
    }

    /**
     * Sets the tint color for the rendered image.
     * @param color the color to set
     */
    fun setTintColor(@ColorInt color: Int) {
        // The drawable is mutated before tinting so other users of the same drawable resource keep
        // their own color; with no drawable set, nothing is tinted.
        drawable?.mutate()?.let { tintedDrawable ->
            DrawableCompat.setTint(tintedDrawable, color)
        }
    }
}
