/*
 * Closed set of search suggestion kinds, each with an eid and optional display text. Most kinds
 * add one extra field: a date for news and events, a group, or a job title. Polls carry nothing
 * more, and a when over the sealed type can be exhaustive.
 */
package com.vallelix.usecase.model

import java.time.ZonedDateTime

sealed class SuggestionModel {
    abstract val eid: String
    abstract val text: String?

    data class NewsSuggestionModel(override val eid: String, override val text: String?, val date: ZonedDateTime?) : SuggestionModel()

    data class PollSuggestionModel(override val eid: String, override val text: String?) : SuggestionModel()

    data class GroupSuggestionModel(override val eid: String, override val text: String?, val group: GenericGroup?) : SuggestionModel()

    data class UserSuggestionModel(override val eid: String, override val text: String?, val jobTitle: String?) : SuggestionModel()

    data class EventSuggestionModel(override val eid: String, override val text: String?, val date: ZonedDateTime?) : SuggestionModel()
}
