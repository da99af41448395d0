/*
 * Loads a message author's avatar with Glide into the avatar view's target, choosing between an
 * alert icon, the author's image and a placeholder.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.vallelix.ui.models.HasAuthor
import com.vallelix.ui.models.HasAvatar
import com.vallelix.ui.models.HasPostingFailed
import com.vallelix.ui.view.imageView.AvatarImageView
import nl.vallelix.talpabackstage.R

class AuthorAvatarRenderer<T>(
    private val layout: View,
    private val messageAvatarImageView: AvatarImageView,
    private val messageHeaderTextView: TextView?
) : Renderer<T> where T : HasAvatar, T : HasAuthor {

    override fun render(item: T) {
        // A failed post shows the alert icon even when an author is set, because this check runs
        // first. The item is tested against HasPostingFailed at runtime since T is not required to
        // implement it.
        if (item is HasPostingFailed && item.isPostingFailed) {
            Glide.with(layout)
                .load(R.drawable.avatar_alert)
                .into(messageAvatarImageView.target)
        } else if (item.authorEid != null) {
            // With an author id, authorAvatar is loaded and circle-cropped, and the placeholder
            // shows until it arrives.
            Glide.with(layout)
                .load(item.authorAvatar)
                .placeholder(R.drawable.icons_user_avatar_placeholder)
                .circleCrop()
                .into(messageAvatarImageView.target)
        } else {
            Glide.with(layout)
                .load(R.drawable.icons_user_avatar_placeholder)
                .into(messageAvatarImageView.target)
            // Only the no-author case clears the header text, and only when a header view was
            // given.
            messageHeaderTextView?.text = ""
        }
    }
}
