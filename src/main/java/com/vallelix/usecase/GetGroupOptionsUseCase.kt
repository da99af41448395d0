package com.vallelix.usecase

import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.module.data.model.domain.GroupOptionModel
import com.vallelix.module.data.model.domain.GroupOptionType
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.storage.repository.GroupRepository
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetGroupOptionsUseCase @Inject constructor(
    private val groupRepository: GroupRepository,
    private val getGroupTypesUseCase: GetGroupTypesUseCase
) {

    fun execute(groupEid: String, networkEid: String): Maybe<List<GroupOptionModel>> {
        // Only the current group state is used; if no group is stored the Maybe completes empty.
        return groupRepository.observeGroup(groupEid)
            .firstElement()
            .filterSome()
            .flatMap { groupModel ->
                Observable.fromIterable(GroupOptionType.values().toList())
                    .filter { it.isAvailable(groupModel) }
                    .map {
                        // Each option carries the same group type and localized name, looked up
                        // per option for this network.
                        GroupOptionModel(
                            type = it,
                            groupType = groupModel.groupType,
                            localizedGroupType = LocalizedGroupType.parse(
                                getGroupTypesUseCase.getGroupTypeName(networkEid, groupModel.groupType.type)
                            )
                        )
                    }
                    .toList()
                    .toMaybe()
            }
    }
}
