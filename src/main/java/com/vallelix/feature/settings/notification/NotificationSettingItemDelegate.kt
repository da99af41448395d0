/*
 * Plugs notification setting rows into a delegate-based adapter. It claims any
 * NotificationSettingUiModel, inflates one row layout for all three subtypes, and passes the three
 * callbacks to each new view holder. The view holder then binds each subtype in its own way.
 */
package com.vallelix.feature.settings.notification

import android.view.ViewGroup
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.getInflater
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.usecase.model.notification.NotificationSettings
import nl.vallelix.vallelix.databinding.ItemNotificationSettingBinding

class NotificationSettingItemDelegate(
    private val switchListener: (NotificationItem, Boolean) -> Unit,
    private val clickListener: (NotificationSection) -> Unit,
    private val privacyLevelClickListener: (NotificationSettings.PrivacyLevel) -> Unit
) : AdapterDelegate<NotificationSettingUiModel, NotificationSettingItemViewHolder> {

    /**
     * The view type is the hash of the sealed base class, so every subtype shares one view type
     * and one pool of recycled holders.
     */
    override fun getViewType() = NotificationSettingUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int) = item is NotificationSettingUiModel

    override fun onCreateViewHolder(parent: ViewGroup): NotificationSettingItemViewHolder {
        val binding = ItemNotificationSettingBinding.inflate(parent.context.getInflater(), parent, false)
        return NotificationSettingItemViewHolder(binding, switchListener, clickListener, privacyLevelClickListener)
    }

    override fun onBindViewHolder(item: NotificationSettingUiModel, holder: NotificationSettingItemViewHolder) {
        holder.bindTo(item)
    }
}
