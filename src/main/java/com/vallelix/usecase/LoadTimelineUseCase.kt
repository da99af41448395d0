/*
 * Fetches up to 10 timeline messages for a network, feed or filter, optionally bounded by dates,
 * and writes them to the local database under one key.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.storage.IDBHandler
import com.vallelix.util.DateUtil
import java.util.Date
import javax.inject.Inject

class LoadTimelineUseCase @Inject constructor(
    private val vallelixService: VallelixServiceCo,
    private val dbHandler: IDBHandler,
    private val dateUtil: DateUtil
) {
    suspend fun execute(
        networkEid: String?,
        feedEid: String?,
        filter: String?,
        newerThan: Date? = null,
        olderThan: Date? = null
    ) {
        val newerThanStr = dateUtil.formatAsIso8601US(newerThan)
        val olderThanStr = dateUtil.formatAsIso8601US(olderThan)

        val response = vallelixService.getTimeline(
            networkEid,
            newerThanStr,
            olderThanStr,
            filter,
            feedEid,
            10
        )
        // A null response is stored as an empty list.
        val messages = response?.messages ?: emptyList()
        // Messages are stored under the feed, else the filter, else the network
        val key = feedEid ?: filter ?: networkEid

        // With no date bound the messages go to saveMessages; with either bound they go to
        // addMessages.
        if (olderThan == null && newerThan == null) {
            dbHandler.saveMessages(messages, key)
        } else {
            dbHandler.addMessages(messages, key)
        }
    }
}
