package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.request.DebugPushNotificationsRequest
import com.vallelix.module.data.model.api.response.EventReminderResponse
import com.vallelix.module.data.model.domain.ReminderModel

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

    /**
     * Replaces the user's default reminders; the reply lists the options as
     * getDefaultEventReminderSettings does.
     */
    @POST("networks/{network_eid}/settings/event-reminders/")
    suspend fun setDefaultEventReminderSettings(
        @Path("network_eid") networkEid: String,
        @Body reminders: List<ReminderModel>
    ): EventRemindersResponse

    data class EventRemindersResponse(val data: List<EventReminderResponse>)
}
