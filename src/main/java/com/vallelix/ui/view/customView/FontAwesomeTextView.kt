package com.vallelix.ui.view.customView

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import com.vallelix.util.TypefaceUtils
import nl.vallelix.talpabackstage.R

/**
 * Shows one glyph of the app's icon font.
 */
class FontAwesomeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        typeface = TypefaceUtils.getTypefaceAwesome(context)
    }

    /** Shows the glyph held by the string resource [iconId] (e.g. R.string.fa_video). */
    fun setIcon(@StringRes iconId: Int) {
        text = context.getString(iconId)
    }

    /**
     * Shows the glyph named [name] (e.g. "arrow-left", looked up as the string fa_arrow_left);
     * an unknown name shows a solid circle.
     */
    fun setIcon(name: String) {
        val id = resources.getIdentifier("fa_${name.replace("-", "_")}", "string", context.packageName)
        setIcon(if (id > 0) id else R.string.fa_circle_solid)
    }
}
