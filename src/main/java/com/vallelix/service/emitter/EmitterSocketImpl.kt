/*
 * Wraps a Socket.IO client with its own reconnect logic. Each connect builds a fresh socket, and
 * library events are posted to the main looper, where they set status. The status setter first
 * updates shared state, then notifies the listeners registered for the new value. After a connect
 * error or a drop while retries are wanted, a main-thread timer calls connect again after a
 * backoff taken from a stepped table with random jitter. Channel listeners wrap JSON handlers, and
 * the map holding them is replaced whenever the state becomes DISCONNECTED.
 */
package com.vallelix.service.emitter

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.vallelix.util.Logger
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.net.URISyntaxException
import java.time.ZonedDateTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class EmitterSocketImpl( private val uri: String): EmitterSocket {

    companion object {
        private val TAG = EmitterSocketImpl::class.java.simpleName
        /**
         * Backoff base in seconds. timeoutStep walks it one entry per retry, then holds at the
         * last entry, 30.
         */
        private val TIMEOUTS = intArrayOf(1, 1, 2, 3, 5, 8, 13, 20, 30)
        private const val RECENT_DISCONNECT_TIMEOUT = 120
    }

    private enum class ReconnectReason {
        CONNECT_ERROR,
        DISCONNECT
    }

    override var connectionId: String? = null
        private set
    /**
     * The setter runs onNewStatus while the field still holds the old value, then stores the new
     * one, so listeners notified afterwards read the new status.
     */
    override var status = EmitterSocket.Status.CONNECTING
        set(value) {
            Log.d(TAG, "Switching to status: $value")
            onNewStatus(value)
            field = value
            notifyStatusListeners()
        }

    /**
     * Holds the wrapper registered for each channel so unsetChannelListener can remove that exact
     * wrapper. The whole map is replaced on every switch to DISCONNECTED.
     */
    private var channelListeners: MutableMap<String, Emitter.Listener> = ConcurrentHashMap()
    private val statusListeners: MutableMap<EmitterSocket.Status, CopyOnWriteArrayList<EmitterSocket.StatusListener>> = ConcurrentHashMap()

    /**
     * Set on every switch to DISCONNECTED and cleared only by the two-minute check in onNewStatus.
     * It gates the backoff in getTimeoutSeconds.
     */
    private var recentlyDisconnected = false
    /**
     * shouldConnect keeps connect from building a second socket, and the error and disconnect
     * handlers reset it so a scheduled reconnect passes that guard. shouldReconnect says whether a
     * drop should be retried.
     */
    private var shouldConnect = false
    private var shouldReconnect = false
    private var timeoutStep = 0
    private var socket: Socket? = null

    @Synchronized
    override fun addStatusListener(status: EmitterSocket.Status, listener: EmitterSocket.StatusListener) {
        // Lists are created lazily per status, and synchronization keeps two first registrations
        // for one status from creating separate lists.
        var listeners = statusListeners[status]
        if (listeners == null) {
            listeners = CopyOnWriteArrayList()
            statusListeners[status] = listeners
        }
        listeners.add(listener)
    }

    @Synchronized
    override fun removeStatusListener(status: EmitterSocket.Status, listener: EmitterSocket.StatusListener) {
        val listeners = statusListeners[status]
        listeners?.remove(listener)
    }

    override fun connect() {
        if (!shouldConnect) {
            shouldConnect = true
            connectInternal()
        }
    }

    private fun connectInternal() {
        Log.d(TAG, "Connecting Emitter to $uri")
        val socket = createSocket()
        // Each call builds a new socket and overwrites the field. Retries are enabled only when a
        // socket was created, so an invalid URI is not retried.
        socket?.connect()
        this.socket = socket
        shouldReconnect = socket != null
    }

    override fun disconnect() {
        shouldConnect = false
        disconnectInternal()
    }

    private fun disconnectInternal() {
        socket?.let {
            // Cleared before disconnecting so the EVENT_DISCONNECT handler does not schedule a
            // reconnect.
            shouldReconnect = false
            it.disconnect()
        }
    }

    override fun emit(event: String, data: JSONObject) {
        socket?.emit(event, data)
    }

    override fun setChannelListener(channel: String, listener: EmitterSocket.ChannelListener) {
        if (channelListeners.containsKey(channel)) {
            Log.w(TAG, "Already got a registered listener for channel: $channel")
        }
        val comListener = createEmitterListener(channel, listener)
        socket?.also {
            // Calling off with only the channel removes every handler for it on this socket before
            // the new wrapper is added.
            it.off(channel) // make sure there isn't multiple registration
            it.on(channel, comListener)
        }
        channelListeners[channel] = comListener
    }

    override fun unsetChannelListener(channel: String) {
        val comListener = channelListeners[channel]
        if (comListener == null) {
            Log.w(TAG, "No listener to unset for channel: $channel")
            return
        }
        // Removes only the stored wrapper, leaving any other handlers on the channel in place.
        socket?.off(channel, comListener)
        channelListeners.remove(channel)
    }

    private fun createSocket(): Socket? {
        val options = IO.Options().apply {
            // Library reconnection is off, so retries come only from scheduleReconnect, and
            // multiplex off gives each socket its own manager.
            multiplex = false
            reconnection = false
            transports = arrayOf("websocket")
            // Sends the device's current UTC offset in minutes with the connection request.
            query = "timezoneOffset=${getOffsetMinutesUTC()}"
        }
        val socket: Socket = try {
            IO.socket(uri, options)
        } catch (e: URISyntaxException) {
            Logger.reportWarning(TAG, "Invalid URL", e)
            status = EmitterSocket.Status.DISCONNECTED
            return null
        }
        socket.on(Socket.EVENT_CONNECT) {
            connectionId = UUID.randomUUID().toString()
            // Status changes are applied on the main thread
            Handler(Looper.getMainLooper()).post {
                Log.i(TAG, "Emitter connected to $uri")
                status = EmitterSocket.Status.CONNECTED
            }
        }?.on(Socket.EVENT_CONNECT_ERROR) {
            Handler(Looper.getMainLooper()).post {
                Log.w(TAG, "Failed to connect to emitter to $uri")
                // Captured before the switch to DISCONNECTED overwrites it, because
                // getTimeoutSeconds needs the earlier state.
                val previousStatus = status
                status = EmitterSocket.Status.DISCONNECTED
                if (shouldReconnect) {
                    // Reset so the connect call made by reconnect passes its guard.
                    shouldConnect = false
                    scheduleReconnect(ReconnectReason.CONNECT_ERROR, previousStatus)
                }
            }
        }?.on(Socket.EVENT_DISCONNECT) {
            Handler(Looper.getMainLooper()).post {
                connectionId = null
                Log.w(TAG, "Emitter disconnected.")
                val previousStatus = status
                status = EmitterSocket.Status.DISCONNECTED
                if (shouldReconnect) {
                    shouldConnect = false
                    scheduleReconnect(ReconnectReason.DISCONNECT, previousStatus)
                }
            }
        }
        return socket
    }

    private fun createEmitterListener(
        channel: String,
        listener: EmitterSocket.ChannelListener,
    ) = Emitter.Listener {
        // Only the first event argument is used. An empty argument array or a first argument that
        // is not a JSONObject is reported and dropped.
        if (it.isEmpty()) {
            Logger.reportWarning(TAG, "Empty message received from Emitter channel  $channel")
            return@Listener
        }
        if (it[0] is JSONObject) {
            // Messages are delivered to the listener on the main thread
            Handler(Looper.getMainLooper()).post {
                val data = it[0] as JSONObject
                listener.onMessage(data)
            }
        } else {
            Logger.reportWarning(
                TAG,
                "Unexpected message received from Emitter channel  $channel : ${it[0].toString()}"
            )
        }
    }

    private fun onNewStatus(status: EmitterSocket.Status) {
        when (status) {
            EmitterSocket.Status.CONNECTED -> {
                timeoutStep = 0
                // After a reconnect, the flag is cleared only if the socket is CONNECTED when the
                // two-minute timer fires.
                if (recentlyDisconnected) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (this.status == EmitterSocket.Status.CONNECTED) {
                            recentlyDisconnected = false
                        }
                    }, 1000L * 60L * 2L)
                }
            }
            EmitterSocket.Status.DISCONNECTED -> {
                channelListeners =
                    ConcurrentHashMap()
                recentlyDisconnected = true
            }
            else -> {}
        }
    }

    @Synchronized
    private fun notifyStatusListeners() {
        val listeners = statusListeners[status]
        listeners?.let {
            for (listener in it) {
                listener.onStatusChange()
            }
        }
    }

    private fun reconnect() {
        status = EmitterSocket.Status.RECONNECTING
        connect()
    }

    private fun scheduleReconnect(
        reason: ReconnectReason,
        previousStatus: EmitterSocket.Status,
    ) {
        val timeout = getTimeoutSeconds(reason, previousStatus)
        Log.d(TAG, "Scheduling reconnect in $timeout second(s)")
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // Checked when the timer fires, so a disconnect call in the meantime cancels the
                // retry.
                if (shouldReconnect) {
                    reconnect()
                }
            },
            (timeout * 1000).toLong()
        )
    }

    private fun getTimeoutSeconds(
        reason: ReconnectReason,
        previousStatus: EmitterSocket.Status,
    ): Int {
        // With no recent disconnect flagged, the retry happens at once.
        if (!recentlyDisconnected) {
            return 0
        }
        // The base is 60 after a drop from CONNECTED and otherwise the next TIMEOUTS entry. For
        // example, on the fourth connect error since the last CONNECTED, timeoutStep is 3, so the
        // base is 3.
        val baseTimeout =
            if (reason === ReconnectReason.DISCONNECT && previousStatus === EmitterSocket.Status.CONNECTED) {
                60
            } else {
                val step = TIMEOUTS[timeoutStep]
                if (timeoutStep < TIMEOUTS.size - 1) {
                    timeoutStep++
                }
                step
            }
        // Jitter lies in [0.5, 1.5) and the product is truncated, so a base of 60 gives 30 to 89
        // seconds, and a base of 13 with jitter 1.4 gives 18.
        val jitter = Math.random() + 0.5
        return (baseTimeout * jitter).toInt()
    }

    private fun getOffsetMinutesUTC(): Int {
        // Integer division of the offset seconds: +05:30 gives 330 and -03:00 gives -180.
        return (ZonedDateTime.now().offset.totalSeconds / 60)
    }
}
