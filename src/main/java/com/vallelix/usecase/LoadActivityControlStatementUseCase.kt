/*
 * Fetches the activity control statement of one network with a single suspend call to
 * ActivityControlService and returns it as is, without storing it.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.ActivityControlService
import com.vallelix.module.data.model.api.response.ActivityControlStatementResponse
import javax.inject.Inject

/**
 * The activity control statement a locked-out user has to accept.
 */
class LoadActivityControlStatementUseCase @Inject constructor(
    private val activityControlService: ActivityControlService,
) {
    /**
     * Any exception the service throws reaches the caller unchanged.
     */
    suspend fun execute(networkEid: String): ActivityControlStatementResponse =
        activityControlService.getActivityControlStatement(networkEid)
}
