/*
 * Binds one settings row to whichever NotificationSettingUiModel subtype it holds and sends user
 * input back out. The init listener dispatches row taps from the stored item: sections and privacy
 * levels fire their callbacks, while plain items ignore taps. Switch changes reach
 * onCheckedChanged, which forwards the notification item and its new state. bindTo must run before
 * any tap or toggle, because item is lateinit.
 */
package com.vallelix.feature.settings.notification

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.feature.settings.notification.NotificationSettingUiModel.NotificationItemUiModel
import com.vallelix.feature.settings.notification.NotificationSettingUiModel.NotificationSectionUiModel
import com.vallelix.feature.settings.notification.NotificationSettingUiModel.PrivacyLevelUiModel
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.ui.view.SettingsItemView.Indicator
import com.vallelix.usecase.model.notification.NotificationSettings
import nl.vallelix.vallelix.databinding.ItemNotificationSettingBinding
import nl.vallelix.talpabackstage.R

class NotificationSettingItemViewHolder(
    private val binding: ItemNotificationSettingBinding,
    private val switchListener: (NotificationItem, Boolean) -> Unit,
    clickListener: (NotificationSection) -> Unit,
    privacyLevelClickListener: (NotificationSettings.PrivacyLevel) -> Unit
) : RecyclerView.ViewHolder(binding.root), CompoundButton.OnCheckedChangeListener {

    private lateinit var item: NotificationSettingUiModel

    private val itemSettingsSwitch: SwitchCompat = binding.root.findViewById(R.id.itemSettingSwitch)

    init {
        itemView.setOnClickListener {
            // Reads the item at tap time, so a recycled holder reports the row it is currently
            // bound to.
            when (val item = item) {
                is NotificationSectionUiModel -> clickListener.invoke(item.type)
                is PrivacyLevelUiModel -> privacyLevelClickListener.invoke(item.level)
                is NotificationItemUiModel -> Unit
            }
        }
    }

    fun bindTo(item: NotificationSettingUiModel) {
        this.item = item

        when (item) {
            is NotificationItemUiModel -> {
                // Switch rows clear the subtitle, since a recycled holder may still show one from
                // a section or privacy row.
                binding.notificationSettingItemView.setTitle(item.text)
                binding.notificationSettingItemView.setSubtitle(null)
                binding.notificationSettingItemView.setChecked(item.enabled)
                itemSettingsSwitch.setOnCheckedChangeListener(this)
                binding.notificationSettingItemView.setIndicator(Indicator.SWITCH)
            }
            is NotificationSectionUiModel -> {
                binding.notificationSettingItemView.setTitle(item.title)
                binding.notificationSettingItemView.setSubtitle(item.subTitle)
                binding.notificationSettingItemView.setIndicator(Indicator.ARROW)
            }
            is PrivacyLevelUiModel -> {
                binding.notificationSettingItemView.setTitle(item.title)
                binding.notificationSettingItemView.setSubtitle(item.levelText)
                // Privacy rows show the current level as the subtitle and no indicator, but their
                // taps still reach privacyLevelClickListener.
                binding.notificationSettingItemView.setIndicator(Indicator.NONE)
            }
        }
    }

    /**
     * Forwards the wrapped NotificationItem rather than the UI model, together with the new switch
     * state.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        switchListener.invoke((item as NotificationItemUiModel).item, isChecked)
    }
}
