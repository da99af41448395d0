/*
 * Sends acceptance of the activity control statement to the service, and only after that call
 * completes records the acceptance in the lockout repository.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.ActivityControlService
import com.vallelix.ui.activities.activitycontrol.LockoutRepository
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class AcceptActivityControlStatementUseCase @Inject constructor(
    private val activityControlService: ActivityControlService,
    private val lockoutRepository: LockoutRepository
) {
    fun execute(networkEid: String, userEid: String): Completable =
        activityControlService.acceptActivityControlStatement(networkEid, userEid)
            .doOnComplete {
                // Not reached if the service call errors, so the local flag stays as it was.
                lockoutRepository.setActivityStatementAccepted(true)
            }
}
