package com.vallelix.usecase.model

import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.LocalizedGroupType

/**
 * A kind of group as the user sees it: a community group, or an organizational group under the
 * name the network gives its type (e.g. a business unit called "region").
 */
sealed class GenericGroup {
    abstract val groupType: GroupType

    data class Basic(override val groupType: GroupType) : GenericGroup()

    data class Organizational(override val groupType: GroupType, val localizedGroupType: LocalizedGroupType) : GenericGroup()
}
