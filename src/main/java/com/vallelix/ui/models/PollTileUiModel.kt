/*
 * Holds the display state of a poll message tile: message and author details, body, poll answers,
 * voting flags, translation and pin info, set through the many interfaces it implements. The
 * message type is fixed to POLL, and reactions are taken from the interactions value when the
 * object is built.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel
import java.util.Date

data class PollTileUiModel(
    override val eid: String,
    override val hasOptions: Boolean,
    override val restrictionState: RestrictableModel.State,
    val title: String,
    override val body: Body,
    val bubbleText: CharSequence?,
    val interactions: TimelineInteractions,
    override val recipientTitle: RecipientTitle?,
    override val authorEid: String?,
    override val authorAvatar: String,
    override val authorName: String,
    override val pronoun: String?,
    override val authorState: AuthorState,
    override val isExternalAuthor: Boolean,
    override val sortedDate: Date,
    override val timeStamp: Long,
    override val isEdited: Boolean,
    override val isSubscribed: Boolean,
    override val permissions: String,
    override val answers: List<PollAnswerUiModel>,
    override val hasUserVoted: Boolean,
    override val isEnded: Boolean,
    override val isVoteAllowed: Boolean,
    override val animateChanges: PollAnimation? = null,
    override val translation: Translation? = null,
    override val pinInfo: CharSequence?
) : Reactable, Commentable, HasDate, HasOptions, Restrictable, HasTimestamp, HasPoll, Subscribable, HasAvatar,
    HasRecipientTitle, HasAuthor, HasUserAuthor, HasBody, Translatable, HasPinner, HasAuthorPronoun {

    /**
     * Set here rather than passed in, so every instance reports the POLL type.
     */
    override val type = MessageModel.Type.POLL

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy parameters; copy()
     * recomputes it from the new interactions.
     */
    override val reactions = interactions.reactions

    /**
     * The three cases name vote transitions for the tile; animateChanges defaults to null when
     * none is given.
     */
    sealed class PollAnimation {
        data object FirstVote : PollAnimation()
        data object VoteChanged : PollAnimation()
        data object ChangingVote : PollAnimation()
    }
}
