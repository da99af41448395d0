/*
 * Fetches activity control conditions from the server for a network and user. It then stores in
 * the lockout repository whether the usage limit has been reached.
 */
package com.vallelix.feature.activitycontrol.usecase

import com.vallelix.api.webservice.ActivityControlService
import com.vallelix.feature.activitycontrol.LockoutRepository
import com.vallelix.module.data.model.api.response.ActivityControlResponse
import javax.inject.Inject

class GetActivityControlUseCase @Inject constructor(
    private val activityControlService: ActivityControlService,
    private val lockoutRepository: LockoutRepository
) {

    suspend fun execute(networkEid: String, userEid: String) {
        val activityControlConditions = activityControlService.getActivityControlConditions(networkEid, userEid)
        val isUserLockedOut = isUserLockedOut(activityControlConditions)
        lockoutRepository.setDailyUsageExceed(isUserLockedOut)
    }

    private fun isUserLockedOut(activityControlConditions: ActivityControlResponse): Boolean {
        // Any missing level of the response, or a missing duration or limit, counts as not locked
        // out.
        val activityControl =
            activityControlConditions._embedded?.networkProfile?.activityControl ?: return false
        val currentUsage = activityControl.durationSeconds
        val usageLimit = activityControl.limitSeconds
        if (currentUsage == null || usageLimit == null) return false
        // Exempt profiles are never locked out. Otherwise reaching the limit counts, so 3600 of
        // 3600 seconds gives true.
        return if (activityControl.exempt) false else currentUsage >= usageLimit
    }
}
