/*
 * Sends a user's settings to the server for the active profile user stored locally. The user eid
 * is never passed in; both paths look it up through IDBHandler first. execute adapts Retrofit's
 * callback API into an Rx Completable, and executeCo calls the suspending service directly.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.VallelixService
import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.response.FeedbackResponse
import com.vallelix.module.data.model.api.response.UserSettingsResponse
import com.vallelix.storage.IDBHandler
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

class UpdateUserSettingsUseCase @Inject constructor(
    private val api: VallelixService,
    private val apiCo: VallelixServiceCo,
    private val dbHandler: IDBHandler,
    @param:IoScheduler private val scheduler: Scheduler
) {

    fun execute(networkEid: String, settings: UserSettingsResponse): Completable {
        // Thrown exceptions inside create, such as a missing active user, are delivered to the
        // subscriber as onError.
        return Completable.create { emitter ->
            val activeUser = dbHandler.getActiveProfileUser()
            val eid = activeUser?.eid ?: throw IllegalStateException("No user found")

            // The eid from the local database picks the user on the server, not anything inside
            // settings.
            api.updateSettings(networkEid, eid, settings).enqueue(object : Callback<FeedbackResponse> {
                override fun onResponse(call: Call<FeedbackResponse?>, response: Response<FeedbackResponse?>) {
                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }
                }

                // tryOnError skips delivery when the subscriber has already disposed, so late
                // failures are not rerouted as undeliverable errors.
                override fun onFailure(call: Call<FeedbackResponse?>, t: Throwable) {
                    emitter.tryOnError(t)
                }
            })
        }.subscribeOn(scheduler)
            .observeOn(scheduler)
    }

    /**
     * Throws IllegalStateException when no active profile user exists. The service's return value
     * is discarded.
     */
    suspend fun executeCo(networkEid: String, response: UserSettingsResponse) {
        val activeUser = dbHandler.getActiveProfileUser()
        val eid = activeUser?.eid ?: throw IllegalStateException("No user found")
        apiCo.updateSettings(networkEid, eid, response)
    }
}
