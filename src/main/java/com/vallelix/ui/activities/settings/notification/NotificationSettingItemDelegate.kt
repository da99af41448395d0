/*
 * Adapter delegate that creates and binds notification settings rows for every
 * NotificationSettingUiModel subtype. It hands all three listeners to each new view holder, so the
 * holder routes switch toggles, section clicks and privacy level clicks back to the owner.
 */
package com.vallelix.ui.activities.settings.notification

import android.view.ViewGroup
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.inflater
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.usecase.model.notification.NotificationSettings.PrivacyLevel
import nl.vallelix.talpabackstage.R

class NotificationSettingItemDelegate(
    private val switchListener: (item: NotificationItem, isChecked: Boolean) -> Unit,
    private val clickListener: (uiModel: NotificationSection) -> Unit,
    private val privacyLevelClickListener: (level: PrivacyLevel) -> Unit
) : AdapterDelegate<NotificationSettingUiModel, NotificationSettingItemViewHolder> {
    /**
     * The view type is the hash of the base model class, so every subtype shares one view type and
     * one row layout.
     */
    override val viewType = NotificationSettingUiModel::class.java.hashCode()
    override fun isForViewType(item: Any, position: Int) = item is NotificationSettingUiModel

    override fun onCreateViewHolder(parent: ViewGroup): NotificationSettingItemViewHolder {
        return NotificationSettingItemViewHolder(parent.context.inflater.inflate(R.layout.item_notification_setting, parent, false), switchListener, clickListener, privacyLevelClickListener)
    }

    override fun onBindViewHolder(item: NotificationSettingUiModel, holder: NotificationSettingItemViewHolder) {
        holder.bindTo(item)
    }
}
