/*
 * Renders one header row: its text and either a checked, unchecked or neutral checkbox image or
 * the switcher's second child, depending on the notification status. The click listener is set
 * once in init and reads the model field when the tap happens. So bindTo, or the delegate's
 * payload bind, must assign that field before any tap, or the lateinit access throws.
 */
package com.vallelix.feature.settings.notification.group

import android.graphics.PorterDuff
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.setVisible
import com.vallelix.feature.settings.notification.group.GroupNotificationUiModel.GroupNotificationHeaderUiModel
import com.vallelix.feature.settings.notification.group.GroupNotificationUiModel.NotificationStatus
import com.vallelix.util.NetworkColors
import nl.vallelix.vallelix.databinding.ItemSettingsGroupNotificationBinding
import nl.vallelix.talpabackstage.R

@Suppress("PrivatePropertyName")
class GroupNotificationHeaderViewHolder(
    private val binding: ItemSettingsGroupNotificationBinding,
    private val groupNotificationHeaderListener: (GroupNotificationHeaderUiModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Assigned by bindTo or by the delegate's payload bind, and read by the click listener.
     */
    lateinit var groupNotificationHeaderUiModel: GroupNotificationHeaderUiModel

    /**
     * Read once per holder. The checked and neutral icons are tinted with this colour; the
     * unchecked icon has its tint cleared.
     */
    private val toolbarBgColor = NetworkColors.getInstance().toolbarBgColor

    init {
        binding.groupNotificationViewSwitcher.setOnClickListener { groupNotificationHeaderListener(groupNotificationHeaderUiModel) }
    }

    fun setText(text: String) {
        binding.groupNotificationName.text = text
    }

    fun setNotificationStatus(notificationStatus: NotificationStatus) {
        when (notificationStatus) {
            NotificationStatus.ENABLED -> {
                binding.groupNotificationIndicator.setImageResource(R.drawable.checkbox_checked)
                binding.groupNotificationIndicator.setColorFilter(toolbarBgColor, PorterDuff.Mode.SRC_ATOP)

                binding.groupNotificationViewSwitcher.displayedChild = 0
            }

            NotificationStatus.DISABLED -> {
                binding.groupNotificationIndicator.setImageResource(R.drawable.checkbox_unchecked)
                binding.groupNotificationIndicator.clearColorFilter()

                binding.groupNotificationViewSwitcher.displayedChild = 0
            }

            NotificationStatus.NEUTRAL -> {
                binding.groupNotificationIndicator.setImageResource(R.drawable.checkbox_neutral)
                binding.groupNotificationIndicator.setColorFilter(toolbarBgColor, PorterDuff.Mode.SRC_ATOP)

                binding.groupNotificationViewSwitcher.displayedChild = 0
            }

            // Only the switcher child changes here, so the indicator keeps whatever image and tint
            // the previous status left on it.
            NotificationStatus.IN_PROGRESS -> {
                binding.groupNotificationViewSwitcher.displayedChild = 1
            }
        }
    }

    fun bindTo(item: GroupNotificationHeaderUiModel) {
        this.groupNotificationHeaderUiModel = item
        // Header rows hide the avatar and its spacer in the shared item layout.
        binding.groupNotificationAvatar.setVisible(false)
        binding.groupNotificationSpace.setVisible(false)
        setText(item.text)
        setNotificationStatus(item.notificationStatus)
    }
}
