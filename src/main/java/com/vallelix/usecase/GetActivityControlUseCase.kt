/*
 * Fetches the activity-control conditions for a network and time zone, works out from the returned
 * duration and limit whether the user is locked out, and stores that flag with
 * `setDailyUsageExceed`. `execute` reports only completion or failure, because the computed
 * Boolean is passed to the repository and then dropped.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.ActivityControlService
import com.vallelix.module.data.model.api.response.ActivityControlResponse
import com.vallelix.ui.activities.activitycontrol.LockoutRepository
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class GetActivityControlUseCase @Inject constructor(
    private val activityControlService: ActivityControlService,
    private val lockoutRepository: LockoutRepository
) {
    fun execute(networkEid: String, timezone: String): Completable {
        return activityControlService.getActivityControlConditions(networkEid, timezone)
            .map { isUserLockedOut(it) }
            .doOnSuccess { lockoutRepository.setDailyUsageExceed(it) }
            .ignoreElement()
    }

    private fun isUserLockedOut(response: ActivityControlResponse): Boolean {
        // If the embedded profile or its activity control is missing, the result is "not locked
        // out", so false is still stored rather than the old flag kept.
        val activityControl = response._embedded?.networkProfile?.activityControl ?: return false
        val durationSeconds = activityControl.durationSeconds
        val limitSeconds = activityControl.limitSeconds
        return when {
            // Missing figures are checked before the exemption flag, and both checks win over the
            // comparison below.
            durationSeconds == null || limitSeconds == null -> false
            activityControl.exempt -> false
            // Reaching the limit exactly counts as locked out: a duration of 3600 against a limit
            // of 3600 returns true.
            durationSeconds >= limitSeconds -> true
            else -> false
        }
    }
}
