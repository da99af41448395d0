/*
 * Immutable display data for one pinned news entry: its title, optional header image, author,
 * timestamp and pin details, plus a border flag. It implements the shared author, avatar,
 * timestamp and pinner interfaces, so common renderers can read it.
 */
package com.vallelix.ui.pinning

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.models.HasAuthor
import com.vallelix.ui.models.HasAuthorPronoun
import com.vallelix.ui.models.HasAvatar
import com.vallelix.ui.models.HasPinner
import com.vallelix.ui.models.HasTimestamp
import com.vallelix.ui.models.RecipientsBadge

data class PinnedNewsItemUiModel(
    override val eid: String,
    val title: String,
    val headerImageUrl: String?,
    override val permissions: String,
    override val timeStamp: Long,
    override val isEdited: Boolean,
    override val authorAvatar: String,
    override val authorEid: String?,
    override val authorName: String,
    override val pronoun: String?,
    override val pinInfo: CharSequence,
    val recipientsBadge: RecipientsBadge?,
    val borderVisible: Boolean
) : HasTimestamp, HasAuthor, HasAvatar, HasPinner, HasAuthorPronoun {

    /**
     * Declared in the body, not the constructor, so every instance reports NEWS, and equals,
     * hashCode, toString and copy ignore it.
     */
    override val type = MessageModel.Type.NEWS
}
