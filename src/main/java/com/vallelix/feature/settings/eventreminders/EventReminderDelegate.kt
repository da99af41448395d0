/*
 * Adapter delegate that claims every EventReminderUiModel and inflates a reminder row for it. The
 * row's checkbox callback is handed to each view holder when it is created.
 */
package com.vallelix.feature.settings.eventreminders

import android.view.ViewGroup
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.inflater
import nl.vallelix.vallelix.databinding.ItemReminderSettingBinding

/**
 * Shows reminder rows as checkboxes; [onSwitchSelected] gets the new checked state and the row's
 * minutes before the event.
 */
internal class EventReminderDelegate(
    private val onSwitchSelected: (Boolean, Int) -> Unit
) : AdapterDelegate<EventReminderUiModel, EventReminderViewHolder> {

    /**
     * The view type comes from the delegate's class, so every instance of this delegate reports
     * the same type.
     */
    override fun getViewType(): Int = EventReminderDelegate::class.java.hashCode()

    /**
     * Position is ignored; only the item's class decides.
     */
    override fun isForViewType(item: Any, position: Int): Boolean = item is EventReminderUiModel

    override fun onCreateViewHolder(parent: ViewGroup): EventReminderViewHolder =
        EventReminderViewHolder(
            ItemReminderSettingBinding.inflate(parent.context.inflater, parent, false),
            onSwitchSelected
        )

    override fun onBindViewHolder(item: EventReminderUiModel, holder: EventReminderViewHolder) {
        holder.bindTo(item)
    }
}
