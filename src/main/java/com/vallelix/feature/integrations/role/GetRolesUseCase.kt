/*
 * Fetches the role list for the active network and turns the response into domain models.
 * Incomplete entries are dropped along the way.
 */
package com.vallelix.feature.integrations.role

import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.module.data.model.api.response.RolesResponse
import com.vallelix.module.data.model.domain.RolesModel
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import javax.inject.Inject

class GetRolesUseCase @Inject constructor(
    private val service: VallelixServiceCo,
    private val networkRepository: NetworkRepositoryCo
) {

    /**
     * take(1) means at most one request is made, for the first network value. mapNotNull emits
     * nothing when the response has no embedded roles.
     */
    fun execute(): Flow<List<RolesModel>> = networkRepository.activeNetworkFlow
        .take(1)
        .mapNotNull { service.getRoles(it.eid).mapToModel() }

    /**
     * Each entry needs a key (its key, else its eid), a name, a roleType and numUsers. An entry
     * missing any of these is skipped without failing the list.
     */
    private fun RolesResponse.mapToModel() = embedded?.roles?.mapNotNull { model ->
        RolesModel(
            key = model.key ?: model.eid ?: return@mapNotNull null,
            name = model.name ?: return@mapNotNull null,
            roleType = model.roleType ?: return@mapNotNull null,
            numUsers = model.numUsers ?: return@mapNotNull null
        )
    }
}
