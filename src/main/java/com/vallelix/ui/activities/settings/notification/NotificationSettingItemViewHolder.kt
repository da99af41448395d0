/*
 * Binds one settings row and shows a switch, an arrow or no indicator depending on the model
 * subtype, then forwards user actions to the listeners it was built with. Row clicks and switch
 * toggles both read the last bound item, so bindTo must run before any interaction.
 */
package com.vallelix.ui.activities.settings.notification

import android.view.View
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.ui.activities.settings.notification.NotificationSettingUiModel.NotificationItemUiModel
import com.vallelix.ui.activities.settings.notification.NotificationSettingUiModel.NotificationSectionUiModel
import com.vallelix.ui.activities.settings.notification.NotificationSettingUiModel.PrivacyLevelUiModel
import com.vallelix.ui.view.SettingsItemView
import com.vallelix.usecase.model.notification.NotificationSettings.PrivacyLevel
import kotlinx.android.synthetic.main.item_notification_setting.view.*
import nl.vallelix.vallelix.R

class NotificationSettingItemViewHolder(
    itemView: View,
    private val switchListener: (item: NotificationItem, isChecked: Boolean) -> Unit,
    clickListener: (uiModel: NotificationSection) -> Unit,
    privacyLevelClickListener: (level: PrivacyLevel) -> Unit
) : ViewHolder(itemView), OnCheckedChangeListener {
    /**
     * Replaced on each bind; touching the row before the first bindTo throws, since the click
     * handler reads it.
     */
    private lateinit var item: NotificationSettingUiModel

    init {
        itemView.setOnClickListener {
            // Switch rows match no branch here, so tapping them outside the switch does nothing.
            when (item) {
                is NotificationSectionUiModel -> clickListener((item as NotificationSectionUiModel).type)
                is PrivacyLevelUiModel -> privacyLevelClickListener((item as PrivacyLevelUiModel).level)
            }
        }
    }

    fun bindTo(item: NotificationSettingUiModel) {
        this.item = item
        when (item) {
            is NotificationItemUiModel -> with(itemView.notificationSettingItemView) {
                setTitle(item.text)
                // Cleared on purpose because a recycled view may still show a subtitle from
                // another row type.
                setSubtitle(null)
                setChecked(item.enabled)
                // The holder itself is the listener, so toggles report whichever item was bound
                // last.
                findViewById<Switch>(R.id.itemSettingSwitch).setOnCheckedChangeListener(this@NotificationSettingItemViewHolder)
                setIndicator(SettingsItemView.Indicator.SWITCH)
            }
            is NotificationSectionUiModel -> with(itemView.notificationSettingItemView) {
                setTitle(item.title)
                setSubtitle(item.subTitle)
                setIndicator(SettingsItemView.Indicator.ARROW)
            }
            is PrivacyLevelUiModel -> with(itemView.notificationSettingItemView) {
                setTitle(item.title)
                setSubtitle(item.levelText)
                setIndicator(SettingsItemView.Indicator.NONE)
            }
        }
    }

    /**
     * Passes the bound domain item and the new state to switchListener; only switch rows attach
     * this listener.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) =
        switchListener((item as NotificationItemUiModel).item, isChecked)
}
