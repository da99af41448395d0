/*
 * Binds group notification rows in a delegate-based RecyclerView adapter: it claims every
 * GroupNotificationItemUiModel, inflates the row layout and builds a view holder that carries both
 * click callbacks. A full bind goes through the holder's bindTo, while a payload bind updates only
 * the fields named by keys in a Bundle.
 */
package com.vallelix.ui.fragments.settings.notification.group

import android.os.Bundle
import android.view.ViewGroup
import com.vallelix.controller.adapter.delegates.AdapterDelegateWithPayload
import com.vallelix.extensions.inflater
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationUiModel.GroupNotificationItemUiModel
import nl.vallelix.talpabackstage.R

class GroupNotificationSettingDelegate(
    private val groupNotificationActionListener: (GroupNotificationItemUiModel) -> Unit,
    private val groupNotificationListener: (GroupNotificationItemUiModel) -> Unit
) : AdapterDelegateWithPayload<GroupNotificationItemUiModel, GroupNotificationSettingViewHolder> {

    /**
     * The view type is the identity hash of this delegate's class, so it stays constant within a
     * process but is not a fixed number across runs.
     */
    override fun getViewType() = GroupNotificationSettingDelegate::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int) = item is GroupNotificationItemUiModel

    override fun onCreateViewHolder(parent: ViewGroup): GroupNotificationSettingViewHolder {
        val view = parent.context.inflater.inflate(R.layout.item_settings_group_notification, parent, false)

        return GroupNotificationSettingViewHolder(view, groupNotificationActionListener, groupNotificationListener)
    }

    override fun onBindViewHolder(
        item: GroupNotificationItemUiModel,
        holder: GroupNotificationSettingViewHolder,
        payloads: List<Any>
    ) {
        // The model is replaced before the partial updates, so click callbacks report the new item
        // even when only some fields are redrawn.
        holder.groupNotificationUiModel = item

        (payloads[0] as Bundle).keySet().forEach {
            // Only the first payload is read; keys other than these three are ignored, and
            // "avatar" and "name" must hold non-null strings.
            when (it) {
                "notificationStatus" -> holder
                    .setNotificationStatus(
                        (payloads[0] as Bundle)
                            .getSerializable(it) as GroupNotificationUiModel.NotificationStatus
                    )
                "avatar" -> holder.setAvatar((payloads[0] as Bundle).getString(it)!!)
                "name" -> holder.setName((payloads[0] as Bundle).getString(it)!!)
            }
        }
    }

    /**
     * Without payloads every field is redrawn, including the spacer visibility, which the payload
     * path never touches.
     */
    override fun onBindViewHolder(item: GroupNotificationItemUiModel, holder: GroupNotificationSettingViewHolder) {
        holder.bindTo(item)
    }
}
