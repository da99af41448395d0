/*
 * Shows a content item's footer according to its restriction state. An open footer shows only the
 * reaction and comment buttons that the state allows, and a locked state shows a separate locked
 * footer with a message for the item's type.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.view.View
import android.widget.TextView
import com.vallelix.extensions.setVisible
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.ui.models.Restrictable
import com.vallelix.usecase.StringProvider
import nl.vallelix.talpabackstage.R

class RestrictionRenderer(
    private val messageFooterLinearLayout: View,
    private val messageFooterLockedLayout: View?,
    private val messageFooterLockedText: TextView?,
    private val stringProvider: StringProvider
) : Renderer<Restrictable> {

    override fun render(item: Restrictable) {
        // The buttons are set before the footer's own visibility. For states other than the three
        // listed, the buttons keep their earlier values, but the footer is hidden.
        renderInteractionButtons(item)
        messageFooterLinearLayout.setVisible(
            item.restrictionState in listOf(
                RestrictableModel.State.OPEN,
                RestrictableModel.State.NOT_COMMENTABLE,
                RestrictableModel.State.NOT_REACTABLE
            )
        )

        // The locked layout and its text are optional views, so a layout without them just skips
        // this part.
        messageFooterLockedLayout?.setVisible(item.restrictionState.isLocked())
        if (item.restrictionState.isLocked()) {
            // The message is written only when locked. Otherwise the old text stays, inside a
            // layout that is now hidden.
            messageFooterLockedText?.text = stringProvider.getLockMessage(item.type.type)
        }
    }

    private fun renderInteractionButtons(item: Restrictable) {
        // The footer layout must contain these three ids, because the branches below dereference
        // them with !!.
        val viewLikeButton = messageFooterLinearLayout.findViewById<View>(R.id.btnReaction)
        val viewCommentsButton = messageFooterLinearLayout.findViewById<View>(R.id.containerCommentButton)
        val viewLikeAndCommentDivider = messageFooterLinearLayout.findViewById<View>(R.id.viewLikeAndCommentDivider)

        when (item.restrictionState) {
            RestrictableModel.State.OPEN -> {
                viewLikeButton!!.setVisible(true)
                viewCommentsButton!!.setVisible(true)
                viewLikeAndCommentDivider!!.setVisible(true)
            }
            // The divider is visible only while both buttons are, so each single-button state
            // hides it.
            RestrictableModel.State.NOT_COMMENTABLE -> {
                viewLikeButton!!.setVisible(true)
                viewCommentsButton!!.setVisible(false)
                viewLikeAndCommentDivider!!.setVisible(false)
            }
            RestrictableModel.State.NOT_REACTABLE -> {
                viewCommentsButton!!.setVisible(true)
                viewLikeButton!!.setVisible(false)
                viewLikeAndCommentDivider!!.setVisible(false)
            }
            else -> {}
        }
    }
}
