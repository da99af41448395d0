/*
 * Adapter delegate that creates and binds the select-all header row of the group notification list
 * on the same item layout as the group rows. A full bind hands the whole model to the view holder.
 * A payload bind applies only the notificationStatus and allText keys found in a Bundle. Taps on
 * the row go to the listener passed in at construction.
 */
package com.vallelix.feature.settings.notification.group

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import com.vallelix.controller.adapter.delegates.AdapterDelegateWithPayload
import com.vallelix.extensions.inflater
import com.vallelix.feature.settings.notification.group.GroupNotificationUiModel.GroupNotificationHeaderUiModel
import com.vallelix.feature.settings.notification.group.GroupNotificationUiModel.NotificationStatus
import nl.vallelix.vallelix.databinding.ItemSettingsGroupNotificationBinding

class GroupNotificationHeaderDelegate(
    private val groupNotificationHeaderListener: (GroupNotificationHeaderUiModel) -> Unit
) : AdapterDelegateWithPayload<GroupNotificationHeaderUiModel, GroupNotificationHeaderViewHolder> {
    override fun onCreateViewHolder(parent: ViewGroup): GroupNotificationHeaderViewHolder {
        val itemBinding = ItemSettingsGroupNotificationBinding.inflate(parent.context.inflater, parent, false)
        return GroupNotificationHeaderViewHolder(itemBinding, groupNotificationHeaderListener = groupNotificationHeaderListener)
    }

    override fun onBindViewHolder(item: GroupNotificationHeaderUiModel, holder: GroupNotificationHeaderViewHolder) {
        holder.bindTo(item)
    }

    /**
     * Stores the model first, so a later tap reports the newest item. It then applies only the
     * keys present in the first payload, which must be a Bundle. Any other key is ignored.
     */
    override fun onBindViewHolder(item: GroupNotificationHeaderUiModel, holder: GroupNotificationHeaderViewHolder, payloads: List<Any?>) {
        holder.groupNotificationHeaderUiModel = item
        val bundle = payloads[0] as Bundle
        val keys = bundle.keySet()
        for (key in keys) {
            when (key) {
                "notificationStatus" -> {
                    // The typed getSerializable overload exists from API 33. Older versions use
                    // the untyped call with a safe cast.
                    val status: NotificationStatus? = if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getSerializable(key, NotificationStatus::class.java)
                    } else {
                        bundle.getSerializable(key) as? NotificationStatus
                    }
                    // Throws if the key does not hold a NotificationStatus, because the safe cast
                    // or the typed getter yields null in that case.
                    holder.setNotificationStatus(status!!)
                }
                "allText" -> holder.setText(bundle.getString(key)!!)
            }
        }
    }

    override fun isForViewType(item: Any, position: Int): Boolean = item is GroupNotificationHeaderUiModel

    override fun getViewType(): Int = GroupNotificationHeaderDelegate::class.java.hashCode()
}
