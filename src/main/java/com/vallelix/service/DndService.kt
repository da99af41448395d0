/*
 * Turns do-not-disturb notifications from the network's dnd channel into updates. Each change goes
 * first to storage, then to the registered listeners, and then to the presence repository. init
 * must be called for a network before any changes arrive. Listeners hear only the changes that
 * come while they are registered.
 */
package com.vallelix.service

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.service.NotificationBus.ChannelListener
import com.vallelix.storage.repository.PresenceDndRepository
import com.vallelix.usecase.DndStatusUseCase
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DndService @Inject constructor(
    private val notificationBus: NotificationBus,
    private val dndStatusUseCase: DndStatusUseCase,
    private val presenceDndRepository: PresenceDndRepository
) : ChannelListener {

    /**
     * A listener added twice is called twice per change, and removeListener drops only one copy.
     */
    private val listeners: MutableList<Listener> = mutableListOf()

    interface Listener {
        fun onDndChange(userEid: String, enabled: Boolean)
    }

    fun init(network: NetworkResponse) {
        val channelName = "dnd:" + network.eid
        notificationBus.subscribe(channelName, this)
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    override fun onNotification(data: JSONObject) {
        // Both keys must be present. optBoolean still yields false for a value it cannot read as a
        // boolean.
        if (data.has("user") && data.has("enabled")) {
            val userEid = data.optString("user")
            val enabled = data.optBoolean("enabled")
            notifyDndChange(userEid, enabled)
        }
    }

    private fun notifyDndChange(userEid: String, enabled: Boolean) {
        dndStatusUseCase.updateDndInStorage(userEid, enabled)
        notifyListeners(userEid, enabled)
        presenceDndRepository.saveUserDnd(userEid, enabled)
    }

    private fun notifyListeners(userEid: String, enabled: Boolean) {
        listeners.forEach {
            it.onDndChange(userEid, enabled)
        }
    }
}
