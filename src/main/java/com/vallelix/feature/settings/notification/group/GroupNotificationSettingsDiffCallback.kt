/*
 * Compares the old and new rows of the group notification list so that DiffUtil can update only
 * what changed. Group rows match by group EID and header rows by collection type, and a matched
 * row counts as unchanged when it equals its counterpart. For a matched row that did change,
 * getChangePayload puts only the changed fields into a Bundle, which the row binders can apply
 * without a full rebind.
 */
package com.vallelix.feature.settings.notification.group

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.vallelix.feature.settings.notification.group.GroupNotificationUiModel.GroupNotificationHeaderUiModel
import com.vallelix.feature.settings.notification.group.GroupNotificationUiModel.GroupNotificationItemUiModel

/**
 * Rows are the same group (or the same collection's header); a changed row gets a payload Bundle
 * with only the changed fields, under the keys the row delegates read.
 */
class GroupNotificationSettingsDiffCallback(
    private val oldList: List<GroupNotificationUiModel>,
    private val newList: List<GroupNotificationUiModel>?,
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    /**
     * A null new list counts as empty, and DiffUtil only asks about new positions below this size,
     * so the !! reads below are not reached in that case.
     */
    override fun getNewListSize() = newList?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList!![newItemPosition]
        return when {
            old is GroupNotificationItemUiModel && new is GroupNotificationItemUiModel -> old.groupEid == new.groupEid
            old is GroupNotificationHeaderUiModel && new is GroupNotificationHeaderUiModel ->
                old.groupCollectionType == new.groupCollectionType
            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList!![newItemPosition]

    /**
     * Called only for pairs that areItemsTheSame matched, so a group row is never compared with a
     * header here. If only fields that are not checked below differ, the Bundle comes back empty.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
        val old = oldList[oldItemPosition]
        val new = newList!![newItemPosition]
        val payload = Bundle()
        if (old is GroupNotificationItemUiModel && new is GroupNotificationItemUiModel) {
            if (old.name != new.name) payload.putString("name", new.name)
            if (old.avatar != new.avatar) payload.putString("avatar", new.avatar)
            if (old.notificationStatus != new.notificationStatus) payload.putSerializable("notificationStatus", new.notificationStatus)
        } else if (old is GroupNotificationHeaderUiModel && new is GroupNotificationHeaderUiModel) {
            if (old.notificationStatus != new.notificationStatus) payload.putSerializable("notificationStatus", new.notificationStatus)
            // The header's text goes under its own key, "allText", rather than the group row's
            // "name".
            if (old.text != new.text) payload.putString("allText", new.text)
        }
        return payload
    }
}
