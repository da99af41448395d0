package com.vallelix.usecase.feed

import com.vallelix.module.data.model.domain.feed.FeedFilter
import com.vallelix.module.data.model.domain.feed.FeedSorting
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.TimelineRepository

/**
 *  Saves the chosen feed sorting and clears the stored feed messages.
 */
class SelectFeedSortingUseCase(
    private val dbHandler: IDBHandler,
    private val timelineRepository: TimelineRepository
) {
    /**
     * Empties the cached messages of every filter in the network so no filter shows items in the
     * old order.
     */
    fun invoke(networkEid: String, feedSorting: FeedSorting) {
        timelineRepository.saveFeedSorting(feedSorting)
        // Reset the stored messages of every feed filter
        FeedFilter.entries.map {
            FeedFilter.getTimelineContainerId(it, networkEid)
        }.forEach {
            dbHandler.saveMessages(emptyList(), it)
        }
    }
}
