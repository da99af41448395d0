/*
 * Holds the immutable display state for one event tile: its title, place, date, image, status,
 * responder counts, audience and author details. It implements many shared interfaces, so generic
 * timeline code can handle it by capability (reactions, comments, options, translation) without
 * knowing it is an event. Its type is always EVENT, and its reactions come from its interactions.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.HasEventModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.util.FeatureToggle
import java.util.Date

data class EventTileUiModel(
    override val eid: String,
    override val hasOptions: Boolean,
    override val restrictionState: RestrictableModel.State,
    val bubbleText: CharSequence?,
    val title: String,
    val location: EventLocation,
    val eventDate: EventDate,
    val headerImageUrl: String?,
    val status: Status,
    override val body: Body,
    val interactions: TimelineInteractions,
    val recipientsBadge: RecipientsBadge?,
    val respondersCount: Map<HasEventModel.EventResponse, Int>,
    val isFutureEvent: Boolean,
    val audience: List<AudienceItem>,
    override val sortedDate: Date,
    override val isSubscribed: Boolean,
    override val permissions: String,
    override val authorEid: String?,
    override val authorName: String,
    override val authorState: AuthorState,
    override val pronoun: String?,
    override val isExternalAuthor: Boolean,
    val reminder: FeatureToggle<Reminder>,
    override val translation: Translation? = null,
    override val options: List<OptionType>
) : Reactable,
    Commentable,
    HasDate,
    HasOptions,
    Subscribable,
    Restrictable,
    HasAuthor,
    HasUserAuthor,
    HasBody,
    Translatable,
    HasAuthorPronoun,
    HasEmbeddedOptions {
    /**
     * Because this and reactions are declared in the class body, they are left out of equals,
     * hashCode, toString and the copy parameters.
     */
    override val type: MessageModel.Type = MessageModel.Type.EVENT
    /**
     * This is read once per instance, so a copy() with new interactions picks up their reactions.
     */
    override val reactions: Reactions = interactions.reactions

    /**
     * Only Active carries data: the viewer's nullable response. Cancelled and Past are singletons.
     */
    sealed class Status {
        data class Active(val eventResponse: HasEventModel.EventResponse?) : Status()

        data object Cancelled : Status()

        data object Past : Status()
    }
}
