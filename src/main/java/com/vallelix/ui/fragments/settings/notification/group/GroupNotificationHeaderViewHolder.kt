/*
 * Header row for group notification settings. It shows a text and a checkbox-style indicator whose
 * look follows NotificationStatus, and it hides the avatar and the spacer. A click on the
 * ViewSwitcher passes the holder's current model to the listener. That model must first be set by
 * bindTo or by the delegate's payload bind.
 */
package com.vallelix.ui.fragments.settings.notification.group

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.ViewUtils
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationUiModel.GroupNotificationHeaderUiModel
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationUiModel.NotificationStatus.DISABLED
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationUiModel.NotificationStatus.ENABLED
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationUiModel.NotificationStatus.IN_PROGRESS
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationUiModel.NotificationStatus.NEUTRAL
import com.vallelix.ui.view.imageView.AvatarImageView
import com.vallelix.util.NetworkColors
import nl.vallelix.vallelix.R
import nl.vallelix.talpabackstage.R as AppR

class GroupNotificationHeaderViewHolder(
    itemView: View,
    groupNotificationHeaderListener: (GroupNotificationHeaderUiModel) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Read once when the holder is created. It is used to tint the checked and neutral icons.
     */
    private val toolbarBgColor = NetworkColors.getInstance().toolbarBgColor
    /**
     * A lateinit property. A click before any bind throws UninitializedPropertyAccessException.
     */
    lateinit var groupNotificationHeaderUiModel: GroupNotificationHeaderUiModel

    init {
        // The listener is attached once here and reads the property only at click time. Rebinding
        // the holder to another item therefore needs no new listener.
        itemView.findViewById<ViewSwitcher>(R.id.groupNotificationViewSwitcher).setOnClickListener {
            groupNotificationHeaderListener(groupNotificationHeaderUiModel)
        }
    }

    fun bindTo(item: GroupNotificationHeaderUiModel) {
        groupNotificationHeaderUiModel = item
        val groupNotificationAvatar = itemView.findViewById<AvatarImageView>(R.id.groupNotificationAvatar)
        // The avatar and the spacer are hidden on every full bind, because header rows show
        // neither.
        ViewUtils.setVisible(groupNotificationAvatar, false)
        val groupNotificationSpace = itemView.findViewById<Space>(R.id.groupNotificationSpace)
        ViewUtils.setVisible(groupNotificationSpace, false)
        setText(item.text)
        setNotificationStatus(item.notificationStatus)
    }

    fun setText(text: String) {
        itemView.findViewById<TextView>(R.id.groupNotificationName).text = text
    }

    /**
     * Child 0 of the switcher holds the indicator. IN_PROGRESS only switches to child 1 and leaves
     * the indicator's image and tint as they were. Any later status sets the image, the tint and
     * child 0 again.
     */
    fun setNotificationStatus(notificationStatus: GroupNotificationUiModel.NotificationStatus) {
        when (notificationStatus) {
            ENABLED -> {
                itemView.findViewById<ImageView>(R.id.groupNotificationIndicator).setImageResource(AppR.drawable.checkbox_checked)
                // SRC_ATOP tints only the icon's drawn pixels with the toolbar color.
                itemView.findViewById<ImageView>(R.id.groupNotificationIndicator).setColorFilter(toolbarBgColor, PorterDuff.Mode.SRC_ATOP)
                itemView.findViewById<ViewSwitcher>(R.id.groupNotificationViewSwitcher).displayedChild = 0
            }
            DISABLED -> {
                itemView.findViewById<ImageView>(R.id.groupNotificationIndicator).setImageResource(AppR.drawable.checkbox_unchecked)
                // The filter is cleared so the unchecked icon keeps its own colors and no tint is
                // left from an earlier status.
                itemView.findViewById<ImageView>(R.id.groupNotificationIndicator).clearColorFilter()
                itemView.findViewById<ViewSwitcher>(R.id.groupNotificationViewSwitcher).displayedChild = 0
            }
            NEUTRAL -> {
                itemView.findViewById<ImageView>(R.id.groupNotificationIndicator).setImageResource(AppR.drawable.checkbox_neutral)
                itemView.findViewById<ImageView>(R.id.groupNotificationIndicator).setColorFilter(toolbarBgColor, PorterDuff.Mode.SRC_ATOP)
                itemView.findViewById<ViewSwitcher>(R.id.groupNotificationViewSwitcher).displayedChild = 0
            }
            IN_PROGRESS -> {
                itemView.findViewById<ViewSwitcher>(R.id.groupNotificationViewSwitcher).displayedChild = 1
            }
        }
    }

}
