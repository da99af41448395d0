/*
 * Shows one event reminder option as a checkbox tinted with the network toolbar colour, and
 * forwards each user toggle, with that option's minutesBefore, to the constructor callback.
 * Binding restores the checked state without notifying anyone, then reattaches the shared
 * listener.
 */
package com.vallelix.feature.settings.eventreminders

import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.vallelix.extensions.setDrawableColorFilter
import com.vallelix.util.NetworkColors

import nl.vallelix.vallelix.databinding.ItemReminderSettingBinding

internal class EventReminderViewHolder(
    private val binding: ItemReminderSettingBinding,
    private val eventReminderSelectedListener: (Boolean, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val toolbarBgColor = NetworkColors.getInstance().toolbarBgColor

    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        buttonView.setDrawableColorFilter(toolbarBgColor)

        // Reads the item from the latest bindTo, so a recycled holder reports the option it
        // currently shows.
        eventReminderSelectedListener(isChecked, item.minutesBefore)
    }

    /**
     * Set only by bindTo; a toggle before the first bind would throw, because the listener reads
     * it.
     */
    private lateinit var item: EventReminderUiModel

    fun bindTo(item: EventReminderUiModel) {
        this.item = item
        binding.eventReminderCheckbox.text = item.text

        // Detach the listener while restoring the checked state so binding doesn't report a selection
        binding.eventReminderCheckbox.setOnCheckedChangeListener(null)
        binding.eventReminderCheckbox.isChecked = item.checked
        binding.eventReminderCheckbox.setOnCheckedChangeListener(onCheckedChangeListener)

        binding.eventReminderCheckbox.setDrawableColorFilter(toolbarBgColor)
    }
}
