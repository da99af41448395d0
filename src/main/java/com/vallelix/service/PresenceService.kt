/*
 * Turns presence updates into Status values, hands them to every registered Listener, and then
 * saves them in PresenceDndRepository. Updates come from socket messages on "presence:"-prefixed
 * channels and from one-off API lookups. connect reads the network's online-status feature before
 * subscribing; while that feature is off, every user is reported as Status.Unknown. The service
 * itself is the channel listener, so each disconnect removes what the matching connect added.
 */
package com.vallelix.service

import com.vallelix.service.NotificationBus.ChannelListener
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.PresenceDndRepository
import com.vallelix.storage.repository.user.UserRepository
import com.vallelix.util.Logger
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PresenceService @Inject constructor(
    private val notificationBus: NotificationBus,
    private val userRepository: UserRepository,
    private val presenceDndRepository: PresenceDndRepository,
    private val dbHandler: IDBHandler,
) : ChannelListener {
    private val listeners: MutableList<Listener> = ArrayList()
    /**
     * One flag shared by all channels: each connect overwrites it, so the most recently connected
     * network decides visibility for every update.
     */
    private var showOnlineStatus = false

    interface Listener {
        fun onPresenceChange(user: String, status: Status)
    }

    fun connect(channelEid: String) {
        // A channel is a network eid or "userEid:networkEid"; either way its network is the last part.
        val network = dbHandler.getNetwork(channelEid.substringAfterLast(':'))
        // A network that isn't found, or that has no features, defaults to showing status. For
        // example, channel "u1:n9" looks up network "n9".
        showOnlineStatus = network?.features?.userOnlineStatus ?: true
        notificationBus.subscribe("presence:" + channelEid, this)
    }

    fun disconnect(channelEid: String) {
        notificationBus.unsubscribe("presence:" + channelEid, this)
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun getPresenceStatusFromApi(networkEid: String, userEid: String) {
        // The API result goes through the same path as socket messages, so the visibility flag and
        // saving apply to it too.
        userRepository.getPresenceStatus(networkEid, userEid, {
            onPresenceChanged(userEid, it?.status, it?.lastOnline)
        }, {
            Logger.reportWarning(TAG, it.message)
        })
    }

    private fun onPresenceChanged(user: String?, statusValue: String?, lastOnline: String?) {
        if (user != null) {
            val status = Status.fromString(statusValue, lastOnline)
            // With showOnlineStatus false, a parsed "online" status is still replaced by
            // Status.Unknown before it is sent on or saved.
            notifyPresenceChange(user, if (!showOnlineStatus) Status.Unknown else status)
        }
    }

    private fun notifyPresenceChange(user: String, status: Status) {
        notifyListeners(user, status)
        // Listeners are notified before the status is saved.
        presenceDndRepository.saveUserPresence(user, status)
    }

    private fun notifyListeners(user: String, status: Status) {
        listeners.forEach {
            it.onPresenceChange(user, status)
        }
    }

    override fun onNotification(data: JSONObject) {
        // Messages missing either key are ignored; lastOnline is optional and falls back to
        // optString's default.
        if (data.has("user") && data.has("status")) {
            val user = data.optString("user")
            val status = data.optString("status")
            val lastOnline = data.optString("lastOnline")

            onPresenceChanged(user, status, lastOnline)
        }
    }

    companion object {
        private val TAG: String = PresenceService::class.java.simpleName
    }
}
