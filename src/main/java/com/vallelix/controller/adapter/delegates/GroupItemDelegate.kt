/*
 * Renders GroupItemUiModel rows showing a group's avatar, name, member-count description and a
 * trailing control chosen by the item's action. The inner ViewHolder reaches the delegate's two
 * click callbacks directly and wires them once in init. bind stores the item those callbacks
 * report, fills the views, and shows either the next arrow, the membership status control, or
 * neither. For the membership control, bind derives the enabled state, icon and tint from the
 * membership type and canLeave.
 */
package com.vallelix.controller.adapter.delegates

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.getInflater
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.ui.models.GroupItemUiModel
import com.vallelix.ui.models.MembershipType
import nl.vallelix.vallelix.databinding.RowGroupItemBinding
import nl.vallelix.talpabackstage.R

class GroupItemDelegate(
    private val groupClickListener: (GroupItemUiModel) -> Unit,
    private val groupMembershipClickListener: (GroupItemUiModel) -> Unit
) : AdapterDelegate<GroupItemUiModel, GroupItemDelegate.ViewHolder> {

    override fun getViewType(): Int = GroupItemUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, viewType: Int): Boolean = item is GroupItemUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val itemView = parent.context.getInflater().run { RowGroupItemBinding.inflate(this, parent, false) }
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(item: GroupItemUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    inner class ViewHolder(
        private val binding: RowGroupItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by bind and read by the click listeners, so bind must run before any click is
         * delivered.
         */
        lateinit var item: GroupItemUiModel

        init {
            itemView.setOnClickListener { groupClickListener.invoke(item) }
            binding.groupMembershipStatus.setOnClickListener { groupMembershipClickListener.invoke(item) }
        }

        fun bind(item: GroupItemUiModel) {
            this.item = item

            // && binds tighter than ||, so the control is disabled for a pending request or for a
            // member who cannot leave; a member who can leave, or any other membership type, keeps
            // it enabled.
            val disableAction = item.membershipType == MembershipType.PENDING_MEMBERSHIP ||
                item.membershipType == MembershipType.MEMBER && !item.canLeave

            with(binding) {
                Glide.with(itemView)
                    .load(item.avatar)
                    .placeholder(R.drawable.grey_circle)
                    .circleCrop()
                    .into(groupAvatar.target)
                groupNameTextView.text = item.name
                groupDescriptionTextView.text = generateDescription(item)
                when (item.action) {
                    GroupItemUiModel.Action.NEXT -> {
                        groupMembershipStatus.isVisible = false
                        nextIcon.isVisible = true
                    }

                    GroupItemUiModel.Action.MEMBERSHIP -> {
                        setMembershipIcon(item)
                        groupMembershipStatus.isVisible = true
                        groupMembershipStatus.isEnabled = !disableAction
                        // The status control shows its child at index 1 while a membership request
                        // is in progress and the child at index 0 otherwise.
                        groupMembershipStatus.displayedChild = if (item.isRequestInProgress) 1 else 0
                        nextIcon.isVisible = false
                    }

                    GroupItemUiModel.Action.NONE -> {
                        groupMembershipStatus.isVisible = false
                        nextIcon.isVisible = false
                    }
                }
            }
        }

        /**
         * The member count is both the plural quantity and the format argument; with 3 members and
         * a PRIVATE group the result is the plural text, then " - ", then the private label, while
         * types without a label leave only the plural text.
         */
        private fun generateDescription(model: GroupItemUiModel): String {
            var description = itemView.resources.getQuantityString(
                R.plurals.GROUP_SEARCH_CELL_SUBTITLE_TEXT,
                model.membersCount,
                model.membersCount
            )

            getGroupTypeLabel(model.groupType)?.let {
                description = String.format("%s - %s", description, it)
            }

            return description
        }

        /**
         * Returns null for any type other than the four listed, which generateDescription treats
         * as no suffix.
         */
        private fun getGroupTypeLabel(type: GroupType): String? {
            return when (type) {
                GroupType.PRIVATE -> itemView.resources.getString(R.string.GROUP_TYPE_PRIVATE)
                GroupType.RESTRICTED -> itemView.resources.getString(R.string.GROUP_TYPE_RESTRICTED)
                GroupType.PUBLIC -> itemView.resources.getString(R.string.GROUP_TYPE_PUBLIC)
                GroupType.SECRET -> itemView.resources.getString(R.string.GROUP_TYPE_SECRET)
                else -> null
            }
        }

        private fun setMembershipIcon(model: GroupItemUiModel) {
            // Color.WHITE (-1) means "no tint"
            val (iconRes, colorRes) = when (model.membershipType) {
                MembershipType.PENDING_MEMBERSHIP -> Pair(R.drawable.icons_timelapse_icon, Color.WHITE)
                MembershipType.MEMBER -> {
                    // Only a member who can leave gets the toolbar background colour as tint;
                    // pending requests, members who cannot leave and all other types stay
                    // untinted.
                    if (model.canLeave) {
                        Pair(
                            R.drawable.ic_checkmark,
                            itemView.context.getColorCompat(R.color.main_toolbar_background)
                        )
                    } else {
                        Pair(R.drawable.ic_checkmark, Color.WHITE)
                    }
                }

                else -> Pair(R.drawable.plus_icon, Color.WHITE)
            }

            binding.groupMembershipIcon.setImageResource(iconRes)

            // A real tint is drawn over the icon with SRC_ATOP; otherwise any earlier filter is
            // cleared, since a recycled holder would still carry the filter from its previous
            // item.
            if (colorRes != Color.WHITE) {
                binding.groupMembershipIcon.setColorFilter(colorRes, PorterDuff.Mode.SRC_ATOP)
            } else {
                binding.groupMembershipIcon.clearColorFilter()
            }
        }
    }
}
