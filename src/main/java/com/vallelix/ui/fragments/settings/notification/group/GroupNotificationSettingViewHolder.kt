/*
 * Shows one group's notification setting as a row with a name, a circular avatar and a
 * ViewSwitcher whose first child holds a checkbox-style indicator and whose second child is shown
 * while a change is in progress. Click listeners are attached once in init and read the lateinit
 * model only when clicked, so bindTo or the delegate's payload bind must assign it before any
 * click. The field setters are public so that a payload bind can redraw single fields without a
 * full bind.
 */
package com.vallelix.ui.fragments.settings.notification.group

import android.graphics.PorterDuff
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.api.GlideApp
import com.vallelix.extensions.ViewUtils
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationUiModel.GroupNotificationItemUiModel
import com.vallelix.util.NetworkColors
import kotlinx.android.synthetic.main.item_settings_group_notification.view.*
import nl.vallelix.talpabackstage.R

class GroupNotificationSettingViewHolder(
    itemView: View,
    groupNotificationActionListener: (GroupNotificationItemUiModel) -> Unit,
    groupNotificationListener: (GroupNotificationItemUiModel) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    lateinit var groupNotificationUiModel: GroupNotificationItemUiModel
    /**
     * The color is read once per holder, so a later change in NetworkColors does not reach rows
     * that already exist.
     */
    private val toolbarBgColor = NetworkColors.getInstance().toolbarBgColor

    init {
        // A tap anywhere on the row goes to the group listener, while a tap on the switcher goes
        // to the action listener instead.
        itemView.setOnClickListener { groupNotificationListener.invoke(groupNotificationUiModel) }
        itemView.groupNotificationViewSwitcher.setOnClickListener {
            groupNotificationActionListener.invoke(groupNotificationUiModel)
        }
    }

    fun bindTo(groupNotificationUiModel: GroupNotificationItemUiModel) {
        this.groupNotificationUiModel = groupNotificationUiModel
        setName(groupNotificationUiModel.name)
        setAvatar(groupNotificationUiModel.avatar)
        setNotificationStatus(groupNotificationUiModel.notificationStatus)

        // The spacer is visible only for LOCAL_DEPARTMENT groups outside MY_BUSINESS_UNITS_SEARCH,
        // so a local department that appears in that search shows no spacer.
        ViewUtils.setVisible(
            itemView.groupNotificationSpace, groupNotificationUiModel.groupType == GroupType.LOCAL_DEPARTMENT &&
                groupNotificationUiModel.groupCollectionType != GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH
        )
    }

    /**
     * ENABLED and NEUTRAL tint their drawable with the toolbar color, and DISABLED clears the
     * tint. Each of these three states switches back to child 0, so it also ends a running
     * IN_PROGRESS display.
     */
    fun setNotificationStatus(notificationStatus: GroupNotificationUiModel.NotificationStatus) {
        with(itemView) {
            when (notificationStatus) {
                GroupNotificationUiModel.NotificationStatus.ENABLED -> {
                    groupNotificationIndicator.setImageResource(R.drawable.checkbox_checked)
                    groupNotificationIndicator.setColorFilter(toolbarBgColor, PorterDuff.Mode.SRC_ATOP)
                    groupNotificationViewSwitcher.displayedChild = 0
                }
                GroupNotificationUiModel.NotificationStatus.DISABLED -> {
                    groupNotificationIndicator.setImageResource(R.drawable.checkbox_unchecked)
                    groupNotificationIndicator.clearColorFilter()
                    groupNotificationViewSwitcher.displayedChild = 0
                }
                GroupNotificationUiModel.NotificationStatus.NEUTRAL -> {
                    groupNotificationIndicator.setImageResource(R.drawable.checkbox_neutral)
                    groupNotificationIndicator.setColorFilter(toolbarBgColor, PorterDuff.Mode.SRC_ATOP)
                    groupNotificationViewSwitcher.displayedChild = 0
                }
                // Only the switcher changes here, so the indicator keeps its last image and tint
                // and reappears unchanged if a later state switches back to child 0.
                GroupNotificationUiModel.NotificationStatus.IN_PROGRESS ->
                    groupNotificationViewSwitcher.displayedChild = 1

                else -> {
                    // MEMO nothing to do here
                }
            }
        }
    }

    fun setAvatar(url: String) {
        itemView.run {
            // Glide ties the request to the row view, shows the grey circle until the image
            // arrives and crops the result to a circle.
            GlideApp.with(itemView)
                .load(url)
                .placeholder(R.drawable.grey_circle)
                .circleCrop()
                .into(groupNotificationAvatar.target)
        }
    }

    fun setName(name: String) {
        itemView.run { groupNotificationName.text = name }
    }
}
