/*
 * Shows a password strength as a progress bar with a title and a description. The layout is
 * inflated and the three children are bound once in init. After that, render sets color, progress,
 * texts and visibility in one call, and the getters hand out the children for direct changes.
 */
package com.vallelix.ui.view.customView

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallelix.extensions.empty
import com.vallelix.extensions.setVisible
import nl.vallelix.talpabackstage.R

class PasswordStrengthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val titleTextView: TextView
    private val descriptionTextView: TextView
    private val progressBar: ProgressBar

    init {
        LayoutInflater.from(context).inflate(R.layout.password_strength_view, this, true)
        progressBar = findViewById(R.id.passwordStrengthBar)
        titleTextView = findViewById(R.id.passwordStrengthTitleTextview)
        descriptionTextView = findViewById(R.id.passwordStrengthDescriptionTextview)
    }

    /**
     * Returns the bound child itself, so text or visibility set through it is replaced by the next
     * render.
     */
    fun getTitleTextView() = titleTextView

    fun getDescriptionTextView() = descriptionTextView

    fun getProgressBar() = progressBar

    fun setPasswordStrengthColor(@ColorInt color: Int) {
        // Only the layer with id android.R.id.progress is tinted. If the drawable is not a
        // LayerDrawable or lacks that layer, the null checks make this do nothing.
        val layerDrawable = progressBar.progressDrawable as? LayerDrawable
        val progressLayer = layerDrawable?.findDrawableByLayerId(android.R.id.progress)
        // BlendModeColorFilter exists from API 29. Older versions use the deprecated PorterDuff
        // overload, with SRC_IN in place of SRC_ATOP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val filter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
            progressLayer?.colorFilter = filter
        } else {
            @Suppress("DEPRECATION") progressLayer?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    fun render(
        title: String = String.empty(),
        description: String = String.empty(),
        @IntRange(
            from = STRENGTH_EMPTY.toLong(),
            to = STRENGTH_STRONG.toLong()
        ) strength: Int,
        @ColorInt color: Int,
        isTitleVisible: Boolean,
        isDescriptionVisible: Boolean
    ) {
        setPasswordStrengthColor(color)
        // Strength is expected between STRENGTH_EMPTY and STRENGTH_STRONG, so STRENGTH_WEAK, for
        // example, sets the progress to 75.
        progressBar.progress = strength
        titleTextView.text = title
        descriptionTextView.text = description
        titleTextView.setVisible(isTitleVisible)
        descriptionTextView.setVisible(isDescriptionVisible)
    }

    /**
     * These are strength levels 25 apart on the 0 to 100 scale written to the progress bar.
     */
    companion object {
        const val STRENGTH_STRONG = 100
        const val STRENGTH_WEAK = 75
        const val STRENGTH_VERY_WEAK = 50
        const val STRENGTH_TOO_SHORT = 25
        const val STRENGTH_EMPTY = 0
    }
}
