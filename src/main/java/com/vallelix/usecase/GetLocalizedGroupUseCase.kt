package com.vallelix.usecase

import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.usecase.model.GenericGroup
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A group type as the network names it: community group types stay basic, organizational types
 * (business unit, department, local department) take the name the network gives them, e.g. a
 * business unit called "region".
 */
class GetLocalizedGroupUseCase @Inject constructor(
    private val getGroupTypesUseCase: GetGroupTypesUseCase,
) {
    fun execute(networkEid: String, type: String): Single<GenericGroup> =
        Single.fromCallable { localize(networkEid, type) }

    fun executeCo(networkEid: String, type: String): Flow<GenericGroup> =
        flow { emit(localize(networkEid, type)) }

    private fun localize(networkEid: String, type: String): GenericGroup {
        val groupType = GroupType.parse(type)
        return if (GroupType.isBasicGroup(groupType)) {
            GenericGroup.Basic(groupType)
        } else {
            GenericGroup.Organizational(
                groupType,
                LocalizedGroupType.parse(getGroupTypesUseCase.getGroupTypeName(networkEid, type)),
            )
        }
    }
}
