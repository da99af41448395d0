/*
 * Fetches the settings of the active profile user in a given network, saves them through the
 * settings repository and hands them back to the caller. Both variants read the active profile
 * user from the database handler first and fail with IllegalStateException when there is none. The
 * Rx variant wraps a queued Retrofit call in a Single, and the suspend variant awaits the
 * coroutine service directly.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.VallelixService
import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.response.UserSettingsResponse
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.UserSettingsRepository
import com.vallelix.util.tryOnSuccess
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

class LoadUserSettingsUseCase @Inject constructor(
    private val api: VallelixService,
    private val apiCo: VallelixServiceCo,
    private val dbHandler: IDBHandler,
    private val userSettingsRepository: UserSettingsRepository,
    @param:IoScheduler private val scheduler: Scheduler
) {
    fun execute(networkEid: String): Single<UserSettingsResponse> {
        // Single.create turns the IllegalStateException thrown below into an onError signal for
        // the subscriber, so a missing user never reaches the network call.
        return Single.create { emitter: SingleEmitter<UserSettingsResponse> ->
            val user = dbHandler.activeProfileUser
            val user_eid = user?.eid ?: throw IllegalStateException("No user found")

            api.getSettings(networkEid, user_eid).enqueue(object :
                Callback<UserSettingsResponse> {
                override fun onResponse(
                    call: Call<UserSettingsResponse>,
                    response: Response<UserSettingsResponse>
                ) {
                    val settings = response.body()!!

                    // The settings are stored before they are emitted, so a subscriber reading the
                    // repository after success sees the new values.
                    userSettingsRepository.saveUserSettings(settings)

                    emitter.tryOnSuccess(settings)
                }

                override fun onFailure(call: Call<UserSettingsResponse>, t: Throwable) {
                    // tryOnError, unlike onError, does not send the error to the global RxJava
                    // handler when the subscriber has already disposed.
                    emitter.tryOnError(t)
                }
            })
        }.subscribeOn(scheduler)
            .observeOn(scheduler)
    }

    /**
     * Coroutine counterpart of execute: if the service call throws, the exception reaches the
     * caller and nothing is saved.
     */
    suspend fun executeCo(networkEid: String): UserSettingsResponse {
        val user = dbHandler.getActiveProfileUser()
        val user_eid = user?.eid ?: throw IllegalStateException("No user found")
        val settings = apiCo.getSettings(networkEid, user_eid)

        userSettingsRepository.saveUserSettings(settings)

        return settings
    }
}
