/*
 * Describes a pinned poll message for display as one immutable value, combining sender, body,
 * timing, poll state, answers, pin text and menu options. Each overridden property satisfies one
 * of the implemented interfaces, so code written against any one facet can read the same instance.
 */
package com.vallelix.ui.pinning

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.ui.models.Body
import com.vallelix.ui.models.HasAuthor
import com.vallelix.ui.models.HasAuthorPronoun
import com.vallelix.ui.models.HasAvatar
import com.vallelix.ui.models.HasBody
import com.vallelix.ui.models.HasDate
import com.vallelix.ui.models.HasEmbeddedOptions
import com.vallelix.ui.models.HasOptions
import com.vallelix.ui.models.HasPinner
import com.vallelix.ui.models.HasPoll
import com.vallelix.ui.models.HasRecipientTitle
import com.vallelix.ui.models.HasTimestamp
import com.vallelix.ui.models.PollAnswerUiModel
import com.vallelix.ui.models.PollTileUiModel
import com.vallelix.ui.models.RecipientTitle
import java.util.Date

/**
 * Only animateChanges has a default, so positional calls must still pass it to reach the later
 * parameters. Title and borderVisible belong to this class alone, not to any interface.
 */
data class PinnedPollUiModel(
    override val recipientTitle: RecipientTitle?,
    override val eid: String,
    override val permissions: String,
    override val timeStamp: Long,
    override val isEdited: Boolean,
    override val sortedDate: Date,
    override val body: Body,
    override val authorAvatar: String,
    override val authorEid: String?,
    override val authorName: String,
    override val pronoun: String?,
    override val isEnded: Boolean,
    override val hasUserVoted: Boolean,
    override val isVoteAllowed: Boolean,
    override val answers: List<PollAnswerUiModel>,
    override val animateChanges: PollTileUiModel.PollAnimation? = null,
    override val pinInfo: CharSequence?,
    override val hasOptions: Boolean,
    val title: String,
    val borderVisible: Boolean,
    override val options: List<OptionType>,
) : HasDate, HasTimestamp, HasPoll, HasAvatar, HasRecipientTitle, HasAuthor, HasBody, HasPinner, HasOptions, HasAuthorPronoun, HasEmbeddedOptions {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and every instance
     * reports POLL.
     */
    override val type: MessageModel.Type = MessageModel.Type.POLL
}
