/*
 * Draws an author's avatar and name through an AuthorAvatarRenderer. It first marks the avatar as
 * external when the item is a HasUserAuthor; for other items, setIsExternalUser is not called.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.view.View
import android.widget.TextView
import com.vallelix.ui.models.HasAuthor
import com.vallelix.ui.models.HasAvatar
import com.vallelix.ui.models.HasUserAuthor
import com.vallelix.ui.view.imageView.AvatarImageView

class UserAuthorAvatarRenderer<T: HasAvatar>(
    layout: View,
    private val messageAvatarImageView: AvatarImageView,
    messageAuthorTextView: TextView?
) : Renderer<T> where T: HasAuthor {

    private val authorAvatarRenderer = AuthorAvatarRenderer<T>(
        layout,
        messageAvatarImageView,
        messageAuthorTextView
    )

    override fun render(item: T) {
        if (item is HasUserAuthor) {
            messageAvatarImageView.setIsExternalUser(item.isExternalAuthor)
        }

        authorAvatarRenderer.render(item)
    }
}
