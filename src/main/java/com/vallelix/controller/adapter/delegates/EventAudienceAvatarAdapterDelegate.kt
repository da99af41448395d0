/*
 * Fills avatar tiles for an event's audience. Each AudienceItem is either a User, shown as a
 * circular avatar, or a Counter, shown as an extra-count text. One layout holds both views, so
 * each bind shows one and hides the other. This matters because a recycled holder may last have
 * shown the other kind. Taps on either view call the single clickListener given at construction.
 */
package com.vallelix.controller.adapter.delegates

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.inflater
import com.vallelix.module.data.model.domain.HasEventModel
import com.vallelix.ui.models.AudienceItem
import nl.vallelix.vallelix.databinding.ViewEventAvatarTileBinding
import nl.vallelix.talpabackstage.R

class EventAudienceAvatarAdapterDelegate(
    private val clickListener: () -> Unit,
) : AdapterDelegate<AudienceItem, EventAudienceAvatarAdapterDelegate.AvatarViewHolder> {

    companion object {
        const val ACTUAL_TILE_SIZE_DP = 27
    }

    /**
     * The view type is hashed from this delegate's class rather than the item class, so users and
     * counters share one type and can reuse each other's holders.
     */
    override fun getViewType() = EventAudienceAvatarAdapterDelegate::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int) = item is AudienceItem

    override fun onCreateViewHolder(parent: ViewGroup): AvatarViewHolder =
        AvatarViewHolder(ViewEventAvatarTileBinding.inflate(parent.context.inflater, parent, false))

    override fun onBindViewHolder(item: AudienceItem, holder: AvatarViewHolder) = holder.onBind(item)

    inner class AvatarViewHolder(private val binding: ViewEventAvatarTileBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.inviteeImage.setOnClickListener { clickListener() }
            binding.extraCountText.setOnClickListener { clickListener() }
        }

        fun onBind(item: AudienceItem) {
            when (item) {
                is AudienceItem.User -> showUserAvatar(item)
                is AudienceItem.Counter -> showInviteesCount(item)
            }
        }

        private fun showInviteesCount(counter: AudienceItem.Counter) {
            // The counter's count is formatted into the localized extra-count string before the
            // avatar image is hidden.
            val string = itemView.resources.getString(R.string.EVENT_AVATAR_LIST_EXTRA_COUNT, counter.count)
            binding.extraCountText.visibility = View.VISIBLE
            binding.extraCountText.text = string
            binding.inviteeImage.visibility = View.GONE
        }

        private fun showUserAvatar(user: AudienceItem.User) {
            binding.extraCountText.visibility = View.GONE
            binding.inviteeImage.visibility = View.VISIBLE
            Glide
                .with(itemView)
                .load(user.avatar)
                .placeholder(R.drawable.icons_user_avatar_placeholder)
                .circleCrop()
                .into(binding.inviteeImage.target)

            // Non-attending invitees get a translucent white tint over the avatar
            if (user.status == HasEventModel.EventResponse.ATTEND) {
                // The filter is cleared because a recycled view may still carry the tint from a
                // non-attending user it showed before.
                binding.inviteeImage.clearColorFilter()
            } else {
                // SRC_ATOP paints the color only over the avatar's opaque pixels, so the
                // transparent corners left by circleCrop stay clear.
                binding.inviteeImage.setColorFilter(
                    PorterDuffColorFilter(
                        itemView.context.getColorCompat(R.color.white_80),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
            }
        }
    }
}
