/*
 * Works out which options to offer for one group. It suspends until the filtered group flow emits
 * its first value. It then keeps each GroupOptionType whose availability rule allows it for that
 * group. Each kept type is wrapped with the group's type and a localized name looked up for the
 * network.
 */
package com.vallelix.feature.options.group

import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.GroupOptionModel
import com.vallelix.module.data.model.domain.GroupOptionType
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.storage.repository.GroupRepository
import com.vallelix.usecase.GetGroupTypesUseCase
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class GetGroupOptionsUseCase @Inject constructor(
    private val groupRepository: GroupRepository,
    private val getGroupTypesUseCase: GetGroupTypesUseCase
) {
    /**
     * Returns a list that follows the declaration order of GroupOptionType.entries; first() throws
     * if the flow completes without emitting.
     */
    suspend fun execute(groupId: String, networkId: String) =
        groupRepository.getGroupFlow(groupId).filterSome().first().let { groupModel ->
            GroupOptionType.entries.filter { it.isAvailable(groupModel) }.map {
                GroupOptionModel(
                    type = it,
                    groupType = groupModel.groupType,
                    localizedGroupType = LocalizedGroupType.parse(
                        getGroupTypesUseCase.getGroupTypeName(networkId, groupModel.groupType.type)
                    )
                )
            }
        }
}
