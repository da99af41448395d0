/*
 * Mirrors the latest platform announcement from the "platform_announcement" channel into local
 * storage. A message whose "id" or "type" is missing or null clears the stored announcement; any
 * other message is parsed with Gson into a PlatformAnnouncementPayload and handed to the save use
 * case.
 */
package com.vallelix.service

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.vallelix.module.data.model.api.websocket.PlatformAnnouncementPayload
import com.vallelix.service.NotificationBus.ChannelListener
import com.vallelix.storage.repository.PlatformAnnouncementRepository
import com.vallelix.usecase.SaveNewPlatformAnnouncementUseCase
import com.vallelix.util.Logger
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlatformAnnouncementService @Inject constructor(
    private val notificationBus: NotificationBus,
    private val platformAnnouncementRepository: PlatformAnnouncementRepository,
    private val saveNewPlatformAnnouncementUseCase: SaveNewPlatformAnnouncementUseCase,
    private val gson: Gson
) {
    /**
     * Kept in a field so that subscribe and unsubscribe pass the same instance, which is what lets
     * unsubscribe remove it from the channel's listener list.
     */
    private val channelListener = ChannelListener { data ->
        if (data.isNull("id") || data.isNull("type")) {
            clearLocalAnnouncement()
        } else {
            saveAnnouncement(data)
        }
    }

    private fun clearLocalAnnouncement() {
        platformAnnouncementRepository.clear()
    }

    private fun saveAnnouncement(json: JSONObject) {
        try {
            val payload = gson.fromJson(json.toString(), PlatformAnnouncementPayload::class.java)
            saveNewPlatformAnnouncementUseCase.execute(payload)
        } catch (e: JsonSyntaxException) {
            Logger.reportWarning(TAG, "Unexpected message received by Emitter", e)
        }
    }

    fun subscribe() {
        notificationBus.subscribe("platform_announcement", channelListener)
    }

    fun unsubscribe() {
        notificationBus.unsubscribe("platform_announcement", channelListener)
    }

    companion object {
        private val TAG = javaClass.simpleName
    }
}
