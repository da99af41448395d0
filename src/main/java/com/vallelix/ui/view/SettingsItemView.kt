/*
 * A settings row showing a title, an optional subtitle and an arrow, a switch or no trailing
 * indicator. The constructor inflates the layout and binds the children. It then reads title,
 * subtitle and indicator from XML attributes into fields. Those fields then go through the same
 * public setters callers use later.
 */
package com.vallelix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.vallelix.extensions.setVisible
import com.vallelix.ui.view.SettingsItemView.Indicator.ARROW
import com.vallelix.ui.view.SettingsItemView.Indicator.NONE
import com.vallelix.ui.view.SettingsItemView.Indicator.SWITCH
import com.vallelix.util.dpToPx
import nl.vallelix.vallelix.R.styleable
import nl.vallelix.talpabackstage.R

class SettingsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    enum class Indicator(val value: Int) {
        NONE(0),
        ARROW(1),
        SWITCH(2)
    }

    /**
     * These are declared above the init block, so their defaults are assigned first and then
     * overwritten by applyAttributes.
     */
    private var title: String? = null
    private var subTitle: String? = null
    private var indicator: Indicator = ARROW

    private lateinit var itemSettingTitle: TextView
    private lateinit var itemSettingSubtitle: TextView
    private lateinit var itemSettingSwitch: SwitchCompat
    private lateinit var itemSettingArrow: ImageView

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Inflation must come first, because the findViewById calls below look up children that
        // this inflate adds.
        inflate(context, R.layout.layout_settings_item, this)

        itemSettingTitle = findViewById(R.id.itemSettingTitle)
        itemSettingSubtitle = findViewById(R.id.itemSettingSubtitle)
        itemSettingSwitch = findViewById(R.id.itemSettingSwitch)
        itemSettingArrow = findViewById(R.id.itemSettingArrow)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        16.dpToPx(context).let { padding -> setPadding(padding, padding, padding, padding) }

        // This runs after binding and before the setters, so the setters apply the XML values
        // rather than the defaults.
        applyAttributes(context, attrs)

        setTitle(title)
        setSubtitle(subTitle)
        setIndicator(indicator)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, styleable.SettingsItemView, 0, 0).apply {
            try {
                title = getString(2)
                subTitle = getString(1)
                // The stored integer is matched against each Indicator value. An unmatched one,
                // for example 5, finds no entry and falls back to ARROW, the same as a missing
                // attribute.
                getInt(0, ARROW.value).let { value ->
                    indicator = Indicator.entries.firstOrNull { it.value == value } ?: ARROW
                }
            } finally {
                // Recycled in finally so the typed array is released even if a read throws.
                recycle()
            }
        }
    }

    fun setTitle(title: String?) {
        itemSettingTitle.text = title
    }

    fun setSubtitle(subTitle: String?) {
        itemSettingSubtitle.text = subTitle
        // The subtitle is hidden for null, empty or whitespace-only text.
        itemSettingSubtitle.setVisible(!subTitle.isNullOrBlank())
    }

    fun setChecked(checked: Boolean) {
        // Detaching the listener first means this programmatic change fires no callback, and the
        // listener is not reattached here.
        itemSettingSwitch.setOnCheckedChangeListener(null)
        itemSettingSwitch.isChecked = checked
    }

    fun setIndicator(indicator: Indicator) {
        // At most one of arrow and switch is visible, and NONE hides both.
        when (indicator) {
            NONE -> {
                itemSettingArrow.setVisible(false)
                itemSettingSwitch.setVisible(false)
            }

            ARROW -> {
                itemSettingArrow.setVisible(true)
                itemSettingSwitch.setVisible(false)
            }

            SWITCH -> {
                itemSettingArrow.setVisible(false)
                itemSettingSwitch.setVisible(true)
            }
        }
    }
}
