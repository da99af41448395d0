/*
 * Declares a socket connection contract. Callers connect and disconnect, emit JSON events, attach
 * one listener per channel for incoming JSON objects, and register argument-less listeners keyed
 * by the connection state they want to hear about.
 */
package com.vallelix.service.emitter

import org.json.JSONObject

interface EmitterSocket {

    fun interface StatusListener {
        fun onStatusChange()
    }

    fun interface ChannelListener {
        fun onMessage(data: JSONObject)
    }

    /**
     * A status listener is registered against one of these values.
     */
    enum class Status {
        CONNECTING,
        CONNECTED,
        DISCONNECTED,
        RECONNECTING,
    }

    var status: Status

    @Deprecated("")
    val connectionId: String?

    fun addStatusListener(status: Status, listener: StatusListener)

    fun removeStatusListener(status: Status, listener: StatusListener)

    fun connect()

    fun disconnect()

    fun emit(event: String, data: JSONObject)

    fun setChannelListener(channel: String, listener: ChannelListener)

    fun unsetChannelListener(channel: String)
}
