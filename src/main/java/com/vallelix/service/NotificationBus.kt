package com.vallelix.service

import android.util.Log
import com.vallelix.service.emitter.EmitterSocket
import com.vallelix.util.SharedStorageUtils
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton

/**
 * notification bus will subscribe to channels provided and pass any notifications received to
 * the ChannelListeners registered on that channel.
 * It keeps track of those subscriptions so that if there's a reconnection,
 * it can automatically resubscribe to those channels.
 */
@Singleton
class NotificationBus @Inject constructor(
    private val emitterSocket: EmitterSocket,
    private val sharedStorageUtils: SharedStorageUtils
) {

    /**
     * Keys are the channels currently wanted; this map is what gets replayed after a reconnect, so
     * a channel stays here until its last listener is gone.
     */
    private val channelListenerLists = ConcurrentHashMap<String, CopyOnWriteArrayList<ChannelListener>>()

    init {
        // Every time the socket reaches CONNECTED, all known channels are re-registered and
        // re-subscribed, which covers channels added while offline.
        emitterSocket.addStatusListener(EmitterSocket.Status.CONNECTED) {
            subscribeToAllChannelsRemote()
        }
    }

    /**
     * this will set a channel listener on a specific channel
     * @param channel
     * @param listener
     */
    fun subscribe(channel: String, listener: ChannelListener) {
        // Only the first listener on a channel triggers a remote subscribe; later ones just join
        // the existing list.
        val listeners = channelListenerLists[channel] ?: subscribeToChannel(channel)
        // The same listener added twice is kept once, so it is notified once per message.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Unsubscribes from all the channels and notifications
     */
    fun unsubscribeAll() {
        // Keys are copied first because each unsubscribe removes its entry from the map.
        for (channel in channelListenerLists.keys.toTypedArray()) {
            unsubscribeFromChannel(channel)
        }
    }

    fun unsubscribe(channel: String, listener: ChannelListener) {
        val listeners = channelListenerLists[channel] ?: return

        listeners.remove(listener)

        // Removing the last listener drops the channel locally and remotely; a listener not in the
        // list still triggers this if the list is already empty.
        if (listeners.isEmpty()) {
            unsubscribeFromChannel(channel)
        }
    }

    /**
     * @param channel String name of channel
     * @return the set of subscribers for that channel
     */
    private fun subscribeToChannel(channel: String): CopyOnWriteArrayList<ChannelListener> {
        val listeners = CopyOnWriteArrayList<ChannelListener>()

        // The entry is stored before the remote subscribe so the CONNECTED replay also sees it.
        channelListenerLists[channel] = listeners
        subscribeToChannelRemote(channel)

        return listeners
    }

    /**
     * Remove channel listeners from the channel
     * @param channel String name of channel
     */
    private fun unsubscribeFromChannel(channel: String) {
        channelListenerLists.remove(channel)
        unsubscribeFromChannelRemote(channel)
    }

    /**
     * Resubscribes to all the channels if the connection status is back to CONNECTED
     */
    private fun subscribeToAllChannelsRemote() {
        for (channel in channelListenerLists.keys) {
            setEmitterChannelListener(channel)
        }
        // All channels go in one subscribe message, space separated, e.g. "a b c"; with no
        // channels an empty string is sent.
        emitSubscribe(channelListenerLists.keys.joinToString(" "))
    }

    /**
     * Sets channel listener and sends subscribe message to the socket
     */
    private fun subscribeToChannelRemote(channel: String) {
        // When offline nothing is sent here; the CONNECTED listener subscribes later.
        if (emitterSocket.status == EmitterSocket.Status.CONNECTED) {
            setEmitterChannelListener(channel)
            emitSubscribe(channel)
        }
    }

    /**
     * Removes channel listener and sends unsubscribe from channel message to the socket
     */
    private fun unsubscribeFromChannelRemote(channel: String) {
        // Sent whatever the socket status, unlike subscribe.
        emitterSocket.unsetChannelListener(channel)
        emitUnsubscribe(channel)
    }

    /**
     * Registers emitter to notify channel listeners on channel message
     */
    private fun setEmitterChannelListener(channel: String) {
        emitterSocket.setChannelListener(channel) { data ->
            Log.d(TAG, "Received message. Channel: $channel Data: $data")
            notifyChannelListeners(channel, data)
        }
    }

    private fun notifyChannelListeners(channel: String, data: JSONObject) {
        // Reads the current list at delivery time, so a channel removed meanwhile is silently
        // ignored.
        channelListenerLists[channel]?.forEach { listener -> listener.onNotification(data) }
    }

    private fun emitSubscribe(channel: String) {
        val accessToken = sharedStorageUtils.validAccessToken
        // Without a token the subscribe is dropped with a warning and not retried until the next
        // CONNECTED.
        if (accessToken == null) {
            Log.w(TAG, "No valid access token; cannot subscribe to channel: $channel")
            return
        }

        val payload = JSONObject()
            .put("accessToken", accessToken)
            .put("channel", channel)

        emitterSocket.emit("subscribe", payload)
    }

    private fun emitUnsubscribe(channel: String) {
        val payload = JSONObject().put("channel", channel)
        emitterSocket.emit("unsubscribe", payload)
    }

    fun getChannelListeners(channel: String): CopyOnWriteArrayList<ChannelListener>? {
        return channelListenerLists[channel]
    }

    // Callback triggered when a notification is received on a subscribed channel
    fun interface ChannelListener {
        fun onNotification(data: JSONObject)
    }

    companion object {
        private val TAG: String = NotificationBus::class.java.simpleName
    }
}
