/*
 * Suspends on GroupService.getGroup for a network and group id and returns its response as is, so
 * service exceptions reach the caller.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.GroupService
import com.vallelix.module.data.model.api.response.GroupResponse
import javax.inject.Inject

class FetchGroupUseCase @Inject constructor(private val groupService: GroupService) {
    suspend fun execute(networkEid: String, groupEid: String): GroupResponse =
        groupService.getGroup(networkEid, groupEid)
}
