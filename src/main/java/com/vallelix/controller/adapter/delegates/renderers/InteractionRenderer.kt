/*
 * Binds a timeline item's interaction data to its footer views: reaction button state, the likes,
 * comments and extra-info counters, and one icon per reaction kind. Every view is set on every
 * call, so the same views can be rebound for another item.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.view.View
import android.widget.TextView
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.TimelineInteractions
import com.vallelix.ui.view.reactions.ReactionButton
import nl.vallelix.talpabackstage.R

class InteractionRenderer(
    private val messageFooterLinearLayout: View,
    private val reactionButton: ReactionButton,
    private val countersLikesTextView: TextView,
    private val countersCommentsTextView: TextView,
    private val countersExtrasIcon: View?,
    private val countersExtrasTextView: TextView,
    private val countersLinearLayout: View,
    private val containerReactions: View
) : Renderer<TimelineInteractions> {

    override fun render(item: TimelineInteractions) {
        messageFooterLinearLayout.setVisible(true)

        // Selection and the displayed reaction both follow isReacted, so an unreacted item clears
        // an earlier selection.
        reactionButton.setSelected(item.reactions.isReacted)
        reactionButton.setReaction(item.reactions.isReacted, item.reactions.reactionType)

        countersLikesTextView.setVisible(item.reactions.count != null)
        countersLikesTextView.text = item.reactions.count

        countersCommentsTextView.text = item.comments
        countersCommentsTextView.setVisible(item.comments != null)

        countersExtrasIcon?.setVisible(item.extraInfo != null)
        countersExtrasTextView.text = item.extraInfo
        countersExtrasTextView.setVisible(item.extraInfo != null)

        with(containerReactions) {
            // Each reaction icon is shown only for a positive count; likeCount 2 with sadCount 0
            // shows the like icon and hides the sad one.
            findViewById<View>(R.id.imgReactionLike).setVisible(item.reactions.likeCount > 0)
            findViewById<View>(R.id.imgReactionLove).setVisible(item.reactions.loveCount > 0)
            findViewById<View>(R.id.imgReactionCelebrate).setVisible(item.reactions.celebrateCount > 0)
            findViewById<View>(R.id.imgReactionLaugh).setVisible(item.reactions.laughCount > 0)
            findViewById<View>(R.id.imgReactionSurprised).setVisible(item.reactions.surprisedCount > 0)
            findViewById<View>(R.id.imgReactionSad).setVisible(item.reactions.sadCount > 0)
        }

        // The counters row turns INVISIBLE, keeping its space, only when all three texts are null
        // or empty. An empty string still shows its own text view above, because those checks test
        // only for null.
        countersLinearLayout.visibility = if (item.reactions.count.isNullOrEmpty() && item.comments.isNullOrEmpty() && item.extraInfo.isNullOrEmpty()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }
}
