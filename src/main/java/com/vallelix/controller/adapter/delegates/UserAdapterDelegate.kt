/*
 * Binds UserUiModel rows whose layout and extra views depend on the ItemType given at
 * construction. Every type shows an avatar, presence, the name and an optional job title. USERS
 * adds a selection checkmark, AUDIENCE adds an RSVP status icon, and SELECTED adds a remove
 * button. The holder looks up its views once in init and fails at creation if a view its type
 * requires is missing. Its click handlers read the item last passed to bind and the delegate's
 * current clickListener, so a callback swapped in through setListener also applies to rows that
 * already exist.
 */
package com.vallelix.controller.adapter.delegates

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallelix.controller.adapter.UserListAdapter
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.getInflater
import com.vallelix.extensions.isVisible
import com.vallelix.module.data.model.domain.HasEventModel
import com.vallelix.ui.models.UserUiModel
import com.vallelix.ui.view.imageView.AvatarWithStatusImageView
import nl.vallelix.talpabackstage.R

class UserAdapterDelegate(
    private val type: UserListAdapter.ItemType,
    private var clickListener: (UserUiModel) -> Unit = {},
    private val removeListener: (UserUiModel) -> Unit = {},
) : AdapterDelegate<UserUiModel, UserAdapterDelegate.ViewHolder> {

    fun setListener(listener: (UserUiModel) -> Unit) {
        clickListener = listener
    }

    override fun getViewType(): Int {
        return UserUiModel::class.java.hashCode()
    }

    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is UserUiModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The layout comes from type.resId, so each ItemType inflates its own row, and that row
        // must contain the ids the ViewHolder looks up.
        val view = parent.context.getInflater().inflate(type.resId, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(item: UserUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    // Declared inner so the handlers and bind can read the delegate's type, clickListener and
    // removeListener.
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val avatarImage: AvatarWithStatusImageView =
            itemView.findViewById(R.id.avatarImage) as AvatarWithStatusImageView
        private val basicRowItemName: TextView =
            itemView.findViewById(R.id.basic_row_item_name) as TextView
        private val basicRowItemDescription: TextView =
            itemView.findViewById(R.id.basic_row_item_description) as TextView
        /**
         * Initialized only for AUDIENCE and USERS, and bind touches it only in those two branches.
         * Reading it under any other type would throw.
         */
        private lateinit var audienceStatusIcon: ImageView
        /**
         * Stays null unless the type is SELECTED.
         */
        private var removeButton: ImageView? = null
        private lateinit var item: UserUiModel

        init {
            // The as? cast gives null both when the id is absent and when the view is not an
            // ImageView. Either case throws here at holder creation rather than later in bind.
            if (type == UserListAdapter.ItemType.AUDIENCE || type == UserListAdapter.ItemType.USERS) {
                audienceStatusIcon =
                    itemView.findViewById(R.id.audience_status_icon) as? ImageView
                        ?: throw IllegalStateException(
                            "Required view \"audienceStatusIcon\" for type ${type.name} is missing.",
                        )
            }

            if (type == UserListAdapter.ItemType.SELECTED) {
                removeButton =
                    itemView.findViewById(R.id.removeButton) as? ImageView
                        ?: throw IllegalStateException(
                            "Required view \"removeButton\" for type ${type.name} is missing.",
                        )
                // The lambda reads item when the click happens, so it always removes the currently
                // bound user.
                removeButton?.setOnClickListener { removeListener(item) }
            }

            itemView.setOnClickListener { clickListener(item) }
        }

        fun bind(item: UserUiModel) {
            this.item = item

            avatarImage.setBadge(false, item.isExternal)
            Glide.with(itemView).load(item.avatarUri)
                .placeholder(R.drawable.icons_user_avatar_placeholder)
                .dontAnimate()
                .circleCrop()
                .into(avatarImage.avatarImage)

            if (item.onlineStatus != null) {
                avatarImage.updatePresenceState(item.onlineStatus, item.isDnd)
            }

            basicRowItemName.text = item.name
            // Visibility and text are both set on every bind so a recycled row does not keep an
            // earlier description. A null or empty job title hides the view.
            basicRowItemDescription.isVisible = !item.jobTitle.isNullOrEmpty()
            basicRowItemDescription.text = item.jobTitle

            val context = itemView.context

            when (type) {
                UserListAdapter.ItemType.USERS -> {
                    // For USERS the icon is hidden when the user is not selected. When selected,
                    // it always shows the checkmark tinted with event_attending.
                    audienceStatusIcon.isVisible = item.isSelected

                    if (item.isSelected) {
                        audienceStatusIcon.setImageResource(R.drawable.ic_checkmark)
                        audienceStatusIcon.setColorFilter(
                            context.getColorCompat(R.color.event_attending),
                            PorterDuff.Mode.SRC_ATOP,
                        )
                    }
                }
                UserListAdapter.ItemType.AUDIENCE -> {
                    // AUDIENCE always shows the icon, and each RSVP value picks both the image and
                    // the tint. For example, MAYBE gives the question mark tinted with
                    // event_maybe.
                    audienceStatusIcon.isVisible = true

                    when (item.rsvpStatus) {
                        HasEventModel.EventResponse.ATTEND -> {
                            audienceStatusIcon.setImageResource(R.drawable.ic_checkmark)
                            audienceStatusIcon.setColorFilter(
                                context.getColorCompat(R.color.event_attending),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        }

                        HasEventModel.EventResponse.MAYBE -> {
                            audienceStatusIcon.setImageResource(R.drawable.ic_questionmark_default)
                            audienceStatusIcon.setColorFilter(
                                context.getColorCompat(R.color.event_maybe),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        }

                        HasEventModel.EventResponse.DECLINE -> {
                            audienceStatusIcon.setImageResource(R.drawable.ic_clear_default)
                            audienceStatusIcon.setColorFilter(
                                context.getColorCompat(R.color.event_declined),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        }

                        // clearColorFilter removes any tint left by an earlier bind, so a missing
                        // or UNSPECIFIED response draws the question mark untinted, unlike MAYBE.
                        HasEventModel.EventResponse.UNSPECIFIED, null -> {
                            audienceStatusIcon.setImageResource(R.drawable.ic_questionmark_default)
                            audienceStatusIcon.clearColorFilter()
                        }
                    }
                }
                else -> {
                    // nop
                }
            }
        }
    }
}
