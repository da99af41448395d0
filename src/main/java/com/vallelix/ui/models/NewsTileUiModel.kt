/*
 * Holds everything a timeline tile needs to show one news post, including its title, header image,
 * author, reactions, acknowledgements, attachments, translation and pin info. It implements many
 * small capability interfaces, so shared timeline code can treat it as reactable, commentable,
 * translatable and so on without knowing it is news. Instances are immutable, and changes are made
 * by copying.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.module.data.model.domain.RestrictableModel
import java.util.Date

data class NewsTileUiModel(
    override val eid: String,
    override val hasOptions: Boolean,
    override val restrictionState: RestrictableModel.State,
    override val body: Body,
    val title: String,
    val headerImageUrl: String?,
    val bubble: Bubble?,
    val interactions: TimelineInteractions,
    val authorVisibleInfo: AuthorVisibleInfo,
    val recipientsBadge: RecipientsBadge?,
    val readersCount: Int,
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
    override val attachments: List<AttachmentUiModel>,
    override val translation: Translation? = null,
    override val isAcknowledgedByUser: Boolean,
    override val isAcknowledgeable: Boolean,
    override val numAcknowledged: Int,
    val publishTimeInfo: String?,
    override val pinInfo: CharSequence?,
    override val isDuplicated: Boolean,
    override val originalAuthorName: String?,
    override val options: List<OptionType>,
) : Reactable, Commentable, Acknowledgeable, HasDate, HasOptions, Restrictable, HasTimestamp, Subscribable,
    HasBody, HasAuthor, HasUserAuthor, HasAvatar, HasAttachments, Translatable, HasPinner, HasAuthorPronoun,
    Duplicatable, HasEmbeddedOptions {
    // Declared in the class body rather than the constructor, so the data class leaves it out of
    // equals, hashCode, copy and toString; every instance reports NEWS.
    override val type: MessageModel.Type = MessageModel.Type.NEWS
    // Read from interactions once, when the object is built, and left out of data class equality;
    // copy builds it again from the copied interactions.
    override val reactions = interactions.reactions

    // Returns a new instance that differs only in eid and leaves the receiver unchanged; body
    // properties are set again from the copied fields.
    fun setEid(eid: String): NewsTileUiModel {
        return copy(eid = eid)
    }
}
