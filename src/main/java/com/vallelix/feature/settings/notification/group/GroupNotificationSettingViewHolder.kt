/*
 * Shows one group in the notification settings list: its name, a circle-cropped avatar, a status
 * indicator and an optional spacer. The constructor wires two callbacks once, the whole row to
 * groupNotificationListener and the view switcher to groupNotificationActionListener, and each
 * passes on the item last given to bindTo. bindTo stores that item and then fills every view from
 * it. setNotificationStatus maps each status to an indicator image and tint, or to the switcher's
 * second child.
 */
package com.vallelix.feature.settings.notification.group

import android.graphics.PorterDuff
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallelix.extensions.setVisible
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.util.NetworkColors
import nl.vallelix.vallelix.databinding.ItemSettingsGroupNotificationBinding
import nl.vallelix.talpabackstage.R

class GroupNotificationSettingViewHolder(
    private val binding: ItemSettingsGroupNotificationBinding,
    groupNotificationActionListener: (GroupNotificationUiModel.GroupNotificationItemUiModel) -> Unit,
    groupNotificationListener: (GroupNotificationUiModel.GroupNotificationItemUiModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once per holder from the NetworkColors singleton and used to tint the indicator for
     * ENABLED and NEUTRAL.
     */
    private val toolbarBgColor = NetworkColors.getInstance().toolbarBgColor

    /**
     * Set by bindTo. A click before the first bindTo throws UninitializedPropertyAccessException,
     * because both listeners read this field.
     */
    lateinit var groupNotificationUiModel: GroupNotificationUiModel.GroupNotificationItemUiModel

    init {
        // Registered once, but the field is read at click time, so a recycled holder reports the
        // item it currently shows.
        super.itemView.setOnClickListener {
            groupNotificationListener(groupNotificationUiModel)
        }

        binding.groupNotificationViewSwitcher.setOnClickListener {
            groupNotificationActionListener(groupNotificationUiModel)
        }
    }

    fun bindTo(groupNotificationUiModel: GroupNotificationUiModel.GroupNotificationItemUiModel) {
        this.groupNotificationUiModel = groupNotificationUiModel

        setName(groupNotificationUiModel.name)
        setAvatar(groupNotificationUiModel.avatar)
        setNotificationStatus(groupNotificationUiModel.notificationStatus)
        // Visible only for LOCAL_DEPARTMENT groups outside MY_BUSINESS_UNITS_SEARCH. The same
        // group listed in that search collection gets no space.
        binding.groupNotificationSpace.setVisible(
            groupNotificationUiModel.groupType == GroupType.LOCAL_DEPARTMENT && groupNotificationUiModel.groupCollectionType != GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH
        )
    }

    fun setNotificationStatus(notificationStatus: GroupNotificationUiModel.NotificationStatus) {
        notificationStatus.run {
            when (this) {
                GroupNotificationUiModel.NotificationStatus.ENABLED -> {
                    binding.groupNotificationIndicator.setImageResource(R.drawable.checkbox_checked)
                    binding.groupNotificationIndicator.setColorFilter(toolbarBgColor, PorterDuff.Mode.SRC_ATOP)
                    binding.groupNotificationViewSwitcher.displayedChild = 0
                }

                GroupNotificationUiModel.NotificationStatus.DISABLED -> {
                    binding.groupNotificationIndicator.setImageResource(R.drawable.checkbox_unchecked)
                    // Clearing is needed because a recycled holder may still carry the tint set
                    // for an earlier ENABLED or NEUTRAL item.
                    binding.groupNotificationIndicator.clearColorFilter()
                    binding.groupNotificationViewSwitcher.displayedChild = 0
                }

                GroupNotificationUiModel.NotificationStatus.NEUTRAL -> {
                    binding.groupNotificationIndicator.setImageResource(R.drawable.checkbox_neutral)
                    binding.groupNotificationIndicator.setColorFilter(toolbarBgColor, PorterDuff.Mode.SRC_ATOP)
                    binding.groupNotificationViewSwitcher.displayedChild = 0
                }

                GroupNotificationUiModel.NotificationStatus.IN_PROGRESS -> {
                    // Only the switcher changes here. The indicator keeps the image and tint from
                    // the last other status.
                    binding.groupNotificationViewSwitcher.displayedChild = 1
                }
            }
        }
    }

    fun setAvatar(url: String) {
        Glide.with(itemView)
            .load(url)
            .placeholder(R.drawable.grey_circle)
            .circleCrop()
            .into(binding.groupNotificationAvatar.target)
    }

    fun setName(name: String) {
        binding.groupNotificationName.text = name
    }
}
