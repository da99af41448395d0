/*
 * Subscribes and unsubscribes the stored account's alert channel on a notification bus, and turns
 * that channel's messages into news payloads of one event type. Consumers are cached per account
 * id, so connect, disconnect and the flow all hand the bus the same consumer object.
 */
package com.vallelix.usecase.news

import com.google.gson.Gson
import com.vallelix.module.data.model.api.websocket.NewsPayload
import com.vallelix.service.NotificationBusCo
import com.vallelix.util.Logger
import com.vallelix.util.SharedStorageUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retry
import javax.inject.Inject

class ListenForNewsUpdateUseCase @Inject constructor(
    private val notificationBus: NotificationBusCo,
    private val sharedStorageUtils: SharedStorageUtils,
    private val gson: Gson,
) {
    /**
     * Entries are added on first lookup and never removed.
     */
    private val consumerMap = ConcurrentHashMap<String, NotificationBusCo.ChannelConsumer>()

    /**
     * Does nothing when no account id is stored.
     */
    fun connect() {
        val accountId = sharedStorageUtils.accountId
        if (accountId != null) {
            notificationBus.subscribe(getConsumerForAccountId(accountId))
        }
    }

    fun disconnect() {
        val accountId = sharedStorageUtils.accountId
        if (accountId != null) {
            notificationBus.unsubscribe(getConsumerForAccountId(accountId))
        }
    }

    fun getNewsDuplicateUpdateFlow(accountId: String, newsEmitterEvent: NewsPayload.Event): Flow<NewsPayload> {
        return notificationBus.getNotificationFlow(getConsumerForAccountId(accountId))
            .map {
                // Reads the second element of each bus item as JSON.
                gson.fromJson(
                    it.second.toString(),
                    NewsPayload::class.java
                )
            }
            .filter { newsUpdate -> newsUpdate.event == newsEmitterEvent }
            .retry { cause: Throwable ->
                Logger.debug(TAG, "Error while listening tasks:" + accountId)
                // Returning true makes retry resubscribe after any failure, including JSON parse
                // errors, with no limit on attempts.
                true
            }
    }

    /**
     * An account id of "42" maps to the channel "alerts:42"; later calls return the cached
     * consumer.
     */
    private fun getConsumerForAccountId(accountId: String): NotificationBusCo.ChannelConsumer = consumerMap.getOrPut(accountId) {
        NotificationBusCo.ChannelConsumer("alerts:" + accountId)
    }

    companion object {
        private val TAG = ListenForNewsUpdateUseCase::class.java.simpleName
    }
}
