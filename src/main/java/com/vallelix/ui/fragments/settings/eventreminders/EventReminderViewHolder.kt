/*
 * Binds one reminder row to a checkbox and reports toggles upward. bindTo stores the model and
 * sets the checkbox label, state and tint. The shared listener then passes the new checked value
 * and that model's minutesBefore to the constructor's callback.
 */
package com.vallelix.ui.fragments.settings.eventreminders

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.vallelix.extensions.setDrawableColorFilter
import com.vallelix.util.NetworkColors

import nl.vallelix.vallelix.R

class EventReminderViewHolder(
    itemView: View,
    private val eventReminderSelectedListener: (Boolean, Int) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Only bindTo sets this, and it does so before attaching the listener, so the listener always
     * finds it set.
     */
    private lateinit var item: EventReminderUiModel
    private val toolbarBgColor = NetworkColors.getInstance().toolbarBgColor

    fun bindTo(item: EventReminderUiModel) {
        this.item = item

        itemView.findViewById<CheckBox>(R.id.eventReminderCheckbox).text = item.text
        // The listener is detached here so that setting isChecked from the model on a recycled
        // view does not fire the callback.
        itemView.findViewById<CheckBox>(R.id.eventReminderCheckbox).setOnCheckedChangeListener(null)
        itemView.findViewById<CheckBox>(R.id.eventReminderCheckbox).isChecked = item.checked
        itemView.findViewById<CheckBox>(R.id.eventReminderCheckbox)
            .setOnCheckedChangeListener(eventReminderCheckedListener)

        itemView.findViewById<CheckBox>(R.id.eventReminderCheckbox).setDrawableColorFilter(toolbarBgColor)
    }

    private val eventReminderCheckedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        buttonView.setDrawableColorFilter(toolbarBgColor)
        eventReminderSelectedListener.invoke(isChecked, item.minutesBefore)
    }
}
