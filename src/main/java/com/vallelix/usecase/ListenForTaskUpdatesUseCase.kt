package com.vallelix.usecase

import com.google.gson.Gson
import com.vallelix.module.data.model.api.websocket.TaskPayload
import com.vallelix.service.NotificationBusCo
import com.vallelix.util.Logger
import com.vallelix.util.SharedStorageUtils
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retry

/**
 * Real-time task events (created, completed, reopened) of the account, from its "tasks:" emitter
 * channel. Twin of ListenForNewsUpdateUseCase.
 */
@Singleton
class ListenForTaskUpdatesUseCase @Inject constructor(
    private val notificationBus: NotificationBusCo,
    private val sharedStorageUtils: SharedStorageUtils,
    private val gson: Gson,
) {
    private val consumerMap = ConcurrentHashMap<String, NotificationBusCo.ChannelConsumer>()

    /**
     * With no stored account ID this does nothing, and disconnect likewise.
     */
    fun connect() {
        sharedStorageUtils.getAccountId()?.let { notificationBus.subscribe(getConsumerForAccountId(it)) }
    }

    fun disconnect() {
        sharedStorageUtils.getAccountId()?.let { notificationBus.unsubscribe(getConsumerForAccountId(it)) }
    }

    /**
     * The events of one kind; a payload that can't be read restarts the listening, so the flow
     * only ends by cancellation.
     */
    fun getTaskUpdateFlow(accountId: String, event: TaskPayload.Event): Flow<TaskPayload> =
        notificationBus.getNotificationFlow(getConsumerForAccountId(accountId))
            .map { gson.fromJson(it.second.toString(), TaskPayload::class.java) }
            .filter { it.event == event }
            .retry {
                Logger.debug(TAG, "Error while listening tasks:$accountId")
                true
            }

    /**
     * One consumer per account, so connect, disconnect and the flows use the same instance.
     */
    private fun getConsumerForAccountId(accountId: String): NotificationBusCo.ChannelConsumer =
        consumerMap.getOrPut(accountId) { NotificationBusCo.ChannelConsumer("tasks:$accountId") }

    private companion object {
        val TAG: String = ListenForTaskUpdatesUseCase::class.java.simpleName
    }
}
