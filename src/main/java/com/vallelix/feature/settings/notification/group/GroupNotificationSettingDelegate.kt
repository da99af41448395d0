/*
 * Adapter delegate for individual group rows in the notification settings list, creating holders
 * on the shared item layout and binding GroupNotificationItemUiModel items. A full bind goes
 * through the holder's bindTo. A payload bind patches only the name, avatar or notificationStatus
 * keys found in a Bundle. Both listeners given here are passed on to every holder it creates.
 */
package com.vallelix.feature.settings.notification.group

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import com.vallelix.controller.adapter.delegates.AdapterDelegateWithPayload
import com.vallelix.extensions.inflater
import com.vallelix.feature.settings.notification.group.GroupNotificationUiModel.GroupNotificationItemUiModel
import com.vallelix.feature.settings.notification.group.GroupNotificationUiModel.NotificationStatus
import nl.vallelix.vallelix.databinding.ItemSettingsGroupNotificationBinding

class GroupNotificationSettingDelegate(
    private val groupNotificationActionListener: (GroupNotificationItemUiModel) -> Unit,
    private val groupNotificationListener: (GroupNotificationItemUiModel) -> Unit
) : AdapterDelegateWithPayload<GroupNotificationItemUiModel, GroupNotificationSettingViewHolder> {
    override fun onCreateViewHolder(parent: ViewGroup): GroupNotificationSettingViewHolder {
        val itemBinding = ItemSettingsGroupNotificationBinding.inflate(parent.context.inflater, parent, false)
        return GroupNotificationSettingViewHolder(
            binding = itemBinding,
            groupNotificationActionListener = groupNotificationActionListener,
            groupNotificationListener = groupNotificationListener
        )
    }

    override fun onBindViewHolder(item: GroupNotificationItemUiModel, holder: GroupNotificationSettingViewHolder) {
        holder.bindTo(item)
    }

    /**
     * Reads only the first payload, which must be a Bundle. Each listed key must carry a non-null
     * value, or the !! calls throw. The model is replaced first, so the holder sees the new item.
     */
    override fun onBindViewHolder(item: GroupNotificationItemUiModel, holder: GroupNotificationSettingViewHolder, payloads: List<Any?>) {
        holder.groupNotificationUiModel = item
        val bundle = payloads[0] as Bundle
        val keys = bundle.keySet()
        for (key in keys) {
            when (key) {
                "name" -> holder.setName(bundle.getString(key)!!)

                "avatar" -> holder.setAvatar(bundle.getString(key)!!)

                "notificationStatus" -> {
                    // The typed getSerializable overload needs API 33. Below that, the untyped
                    // call is used with a safe cast, and a wrong type becomes null.
                    val status: NotificationStatus? = if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getSerializable(key, NotificationStatus::class.java)
                    } else {
                        bundle.getSerializable(key) as? NotificationStatus
                    }
                    holder.setNotificationStatus(status!!)
                }
            }
        }
    }

    override fun isForViewType(item: Any, position: Int): Boolean = item is GroupNotificationItemUiModel

    /**
     * The class object's hash serves as the view type id for this row kind.
     */
    override fun getViewType(): Int = GroupNotificationSettingDelegate::class.java.hashCode()
}
