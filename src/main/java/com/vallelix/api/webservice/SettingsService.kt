package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.request.DebugPushNotificationsRequest
import com.vallelix.module.data.model.api.response.EventReminderResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SettingsService {

    /**
     * Asks the server to send a test push notification to the given device.
     */
    @POST("devices/debug-push-notifications")
    suspend fun debugPushNotifications(@Body request: DebugPushNotificationsRequest): Response<Unit>

    /**
     * The reminder options for new events, with the ones the user picked marked selected.
     */
    @GET("networks/{network_eid}/settings/event-reminders/")
    suspend fun getDefaultEventReminderSettings(@Path("network_eid") networkEid: String): EventRemindersResponse

    data class EventRemindersResponse(val data: List<EventReminderResponse>)
}
