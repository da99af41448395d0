/*
 * Fills a task's assignee row from HasTaskRecipients. An empty assignee label gives a placeholder
 * with a group icon. Otherwise one of three avatar layouts is chosen: two avatars, one avatar with
 * a count badge, or a single avatar. Each path sets the visibility of both avatars, the badge and
 * the group icon, so nothing left over from an earlier render stays visible by mistake.
 */
package com.vallelix.controller.adapter.delegates.renderers.tasks

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.vallelix.controller.adapter.delegates.renderers.Renderer
import com.vallelix.extensions.loadNetworkImageWithCropping
import com.vallelix.feature.tasks.data.HasTaskRecipients
import com.vallelix.ui.view.imageView.AvatarImageView
import com.vallelix.usecase.IconStringProvider
import com.vallelix.util.NetworkColors
import com.vallelix.util.TypefaceUtils
import nl.vallelix.talpabackstage.R

class RecipientDetailsRenderer(
    private val recipientNameTextView: TextView,
    private val firstAvatarImageView: AvatarImageView,
    private val secondAvatarImageView: AvatarImageView,
    private val assigneeCountTextView: TextView,
    private val groupIconTextView: TextView,
    private val iconStringProvider: IconStringProvider
) : Renderer<HasTaskRecipients> {

    /**
     * Taken once from the name view and used for the placeholder string and the icon typeface.
     */
    private val context = recipientNameTextView.context

    override fun render(item: HasTaskRecipients) {
        // Null and "" both count as unassigned.
        if (item.assignedToLabel.isNullOrEmpty()) {
            clearRecipientDetails()
        } else {
            renderRecipientDetails(item)
        }
    }

    private fun renderRecipientDetails(recipients: HasTaskRecipients) {
        recipientNameTextView.text = recipients.assignedToLabel

        // A second avatar URL takes priority over the count badge, and in that case the badge is
        // hidden.
        if (recipients.secondAvatarUrl.isNullOrEmpty().not()) {
            firstAvatarImageView.target.loadNetworkImageWithCropping(recipients.firstAvatarUrl)
            secondAvatarImageView.target.loadNetworkImageWithCropping(recipients.secondAvatarUrl)
            firstAvatarImageView.isVisible = true
            secondAvatarImageView.isVisible = true
            assigneeCountTextView.isVisible = false
        } else if (recipients.assigneeCountText?.isNotEmpty() == true) {
            firstAvatarImageView.target.loadNetworkImageWithCropping(recipients.firstAvatarUrl)
            assigneeCountTextView.text = recipients.assigneeCountText
            firstAvatarImageView.isVisible = true
            // Invisible rather than gone, so the second avatar's slot still takes up layout space
            // next to the badge.
            secondAvatarImageView.isInvisible = true
            assigneeCountTextView.isVisible = true
        } else {
            // With neither a second URL nor a count, the first URL goes into the second view, and
            // the first view is hidden.
            secondAvatarImageView.target.loadNetworkImageWithCropping(recipients.firstAvatarUrl)
            secondAvatarImageView.isVisible = true
            firstAvatarImageView.isVisible = false
            assigneeCountTextView.isVisible = false
        }

        // The group icon is only for the unassigned state, so every assigned layout hides it.
        groupIconTextView.isVisible = false
    }

    private fun clearRecipientDetails() {
        recipientNameTextView.text = context.getString(R.string.TASK_ASSIGN_TO_PLACEHOLDER)

        // Invisible keeps the second avatar's space, while the first avatar and the badge are
        // removed from layout.
        secondAvatarImageView.isInvisible = true
        firstAvatarImageView.isVisible = false
        assigneeCountTextView.isVisible = false
        groupIconTextView.isVisible = true
        groupIconTextView.text = iconStringProvider.users
        groupIconTextView.typeface = TypefaceUtils.getTypefaceAwesome(context)
        // The tint is read from NetworkColors on every clear, so it follows the current toolbar
        // colour.
        groupIconTextView.backgroundTintList = ColorStateList.valueOf(NetworkColors.getInstance().toolbarBgColor)
    }
}
