/*
 * Renders a membership tile for a group: a title naming the group's type and an action button
 * whose text depends on the membership type. The Context given to the delegate supplies all
 * strings. The button tint is set once from NetworkColors when a holder is created. Each bind
 * stores the item that the button's click listener later passes to membershipClickListener. The
 * button is hidden when the membership type has no action text, and its text, enabled state and
 * opacity are only updated while it is shown.
 */
package com.vallelix.controller.adapter.delegates

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.getInflater
import com.vallelix.extensions.visible
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.ui.models.GroupMembershipTileUiModel
import com.vallelix.ui.models.MembershipType
import com.vallelix.util.NetworkColors
import nl.vallelix.vallelix.databinding.ViewGroupMembershipTileBinding
import nl.vallelix.talpabackstage.R

class GroupMembershipDelegate(
    private val context: Context,
    private val membershipClickListener: (GroupMembershipTileUiModel) -> Unit = { _ -> }
) : AdapterDelegate<GroupMembershipTileUiModel, GroupMembershipDelegate.ViewHolder> {
    // The view type is the hash code of the GroupMembershipDelegate class object, so it is the
    // same for every tile.
    override fun getViewType() = GroupMembershipDelegate::class.java.hashCode()

    override fun isForViewType(item: Any, viewType: Int) = item is GroupMembershipTileUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val itemView = parent.context.getInflater().run {
            ViewGroupMembershipTileBinding.inflate(this, parent, false)
        }
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(item: GroupMembershipTileUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    inner class ViewHolder(
        private val binding: ViewGroupMembershipTileBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private lateinit var item: GroupMembershipTileUiModel

        init {
            ViewCompat.setBackgroundTintList(
                binding.membershipActionButton,
                ColorStateList.valueOf(
                    NetworkColors.getInstance().toolbarBgColor
                )
            )

            binding.membershipActionButton.setOnClickListener {
                membershipClickListener(item)
            }
        }

        fun bind(item: GroupMembershipTileUiModel) {
            this.item = item

            // BUSINESS_UNIT, LOCAL_DEPARTMENT and DEPARTMENT share the private label; any other
            // unlisted type yields an empty string, which is still passed into the title format.
            val groupTypeLabel = when (item.groupType) {
                GroupType.PRIVATE,
                GroupType.BUSINESS_UNIT,
                GroupType.LOCAL_DEPARTMENT,
                GroupType.DEPARTMENT -> context.getString(R.string.GROUP_TYPE_PRIVATE)

                GroupType.RESTRICTED -> context.getString(R.string.GROUP_TYPE_RESTRICTED)
                GroupType.PUBLIC -> context.getString(R.string.GROUP_TYPE_PUBLIC)
                GroupType.SECRET -> context.getString(R.string.GROUP_TYPE_SECRET)
                else -> ""
            }

            binding.groupTypeLabel.text =
                context.getString(R.string.GROUP_LIMITED_MEMBERSHIP_TITLE, groupTypeLabel)

            val actionText = when (item.membershipType) {
                MembershipType.REQUEST_MEMBERSHIP -> context.getString(R.string.GROUP_ACTION_REQUEST_MEMBERSHIP)
                MembershipType.PENDING_MEMBERSHIP -> context.getString(R.string.GROUP_MEMBERSHIP_REQUEST_PENDING)
                MembershipType.JOIN_GROUP -> context.getString(R.string.GROUP_TIMELINE_MEMBERSHIP_JOIN_ACTION)
                else -> ""
            }.also { text ->
                binding.membershipActionButton.visible = text.isNotBlank()
            }

            // Reads back the visibility set from actionText; when the button is hidden, its text
            // and enabled state are left as they were.
            if (binding.membershipActionButton.visible) {
                binding.membershipActionButton.text = actionText
                binding.membershipActionButton.isEnabled = item.isEnabled
                // A disabled button is dimmed to 20% opacity, while an enabled one is fully
                // opaque.
                binding.membershipActionButton.alpha = if (item.isEnabled) 1.0f else 0.2f
            }
        }
    }
}
