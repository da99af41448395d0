package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.feed.FeedFilter
import javax.inject.Inject

/**
 * The stored timelines a posted message shows up in, so it appears there before the next reload:
 * the network's timeline (all posts and the filter of its type), the timelines of the groups it
 * was posted to and its author's. Comments and other messages that are not timeline posts belong
 * to none.
 */
class GetMessageContainerIdsUseCase @Inject constructor() {

    fun execute(message: MessageResponse, networkEid: String): Array<String> {
        val typeFilter = FeedFilter.entries.firstOrNull {
            it != FeedFilter.ALL_POSTS && it.stringValue == message.messageType
        } ?: return emptyArray()
        val groupEids = message.embedded?.recipients.orEmpty().filter { it.type == "group" }.map { it.eid }
        return (listOf(networkEid, FeedFilter.getTimelineContainerId(typeFilter, networkEid)) +
            groupEids + listOfNotNull(message.embedded?.author?.eid))
            .distinct()
            .toTypedArray()
    }
}
