package com.vallelix.service

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationBusCo @Inject constructor(private val notificationBus: NotificationBus) {

    private val listenersMap = ConcurrentHashMap<Long, NotificationBus.ChannelListener>()
    /**
     * Emits with tryEmit; once 64 items are buffered for a slow collector, further notifications
     * are dropped rather than suspending the socket callback.
     */
    private val sharedFlow = MutableSharedFlow<Pair<String, JSONObject>>(extraBufferCapacity = 64)

    fun subscribe(consumer: ChannelConsumer) {
        // One listener per consumer id is reused, so repeated subscribe calls for a consumer
        // register the same listener and are de-duplicated by the bus.
        if (listenersMap.containsKey(consumer.consumerId).not()) {
            val listener = NotificationBus.ChannelListener { sharedFlow.tryEmit(Pair(consumer.channel, it)) }
            listenersMap[consumer.consumerId] = listener
        }
        val listener = listenersMap[consumer.consumerId]
        listener?.let { notificationBus.subscribe(consumer.channel, it) }
    }

    fun unsubscribe(consumer: ChannelConsumer) {
        val listener = listenersMap[consumer.consumerId]
        // The cached listener stays in the map, so a later subscribe for this consumer reuses it.
        listener?.let { notificationBus.unsubscribe(consumer.channel, it) }
    }


    /**
     * All consumers share one flow; filtering by channel means two consumers on the same channel
     * both see each message. Each consumer's listener emits the bus's message object, so its
     * repeats are dropped and a message is seen once.
     */
    fun getNotificationFlow(consumer: ChannelConsumer) =  sharedFlow.asSharedFlow().filter {
        it.first == consumer.channel
    }.distinctUntilChanged { old, new -> old.second === new.second }

    class ChannelConsumer(val channel: String) {
        val consumerId = nextId()

        companion object {
            // Ids start at 1 and are unique per process.
            private val nextConsumerId = AtomicLong(1)
            private fun nextId(): Long = nextConsumerId.getAndIncrement()
        }
    }
}
