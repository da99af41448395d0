/*
 * Adapter delegate that puts GroupNotificationHeaderUiModel items into
 * GroupNotificationHeaderViewHolder rows. A full bind calls bindTo. A payload bind reads a Bundle
 * of changed fields and updates only the status indicator or the text. Every holder gets the same
 * click listener, which receives the row's current model.
 */
package com.vallelix.ui.fragments.settings.notification.group

import android.os.Bundle
import android.view.ViewGroup
import com.vallelix.controller.adapter.delegates.AdapterDelegateWithPayload
import com.vallelix.extensions.inflater
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationUiModel.GroupNotificationHeaderUiModel
import nl.vallelix.talpabackstage.R

class GroupNotificationHeaderDelegate(
    private val groupNotificationHeaderListener: (GroupNotificationHeaderUiModel) -> Unit
) : AdapterDelegateWithPayload<GroupNotificationHeaderUiModel, GroupNotificationHeaderViewHolder> {

    /**
     * The view type is the hash code of this delegate class, so every instance of it reports the
     * same type.
     */
    override fun getViewType(): Int = GroupNotificationHeaderDelegate::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = item is GroupNotificationHeaderUiModel

    override fun onCreateViewHolder(parent: ViewGroup): GroupNotificationHeaderViewHolder {
        val inflater = parent.context.inflater
        val view = inflater.inflate(R.layout.item_settings_group_notification, parent, false)

        return GroupNotificationHeaderViewHolder(view, groupNotificationHeaderListener)
    }

    override fun onBindViewHolder(item: GroupNotificationHeaderUiModel, holder: GroupNotificationHeaderViewHolder) {
        holder.bindTo(item)
    }

    override fun onBindViewHolder(
        item: GroupNotificationHeaderUiModel,
        holder: GroupNotificationHeaderViewHolder,
        payloads: List<Any>
    ) {
        // The model is replaced before the partial update, so a later click reports the new item
        // even though only some views change.
        holder.groupNotificationHeaderUiModel = item
        // Only the first payload is read. It must be a Bundle, or the cast throws.
        val bundle = payloads[0] as Bundle

        // Keys other than the two handled below are ignored.
        for (key in bundle.keySet()) {
            when (key) {
                "notificationStatus" -> {
                    val notificationStatus = bundle.getSerializable(key) as GroupNotificationUiModel.NotificationStatus
                    holder.setNotificationStatus(notificationStatus)
                }
                "allText" -> {
                    // A missing or null "allText" string makes checkNotNull throw
                    // IllegalStateException.
                    val allText = checkNotNull(bundle.getString(key))
                    holder.setText(allText)
                }
            }
        }
    }

}
