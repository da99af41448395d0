/*
 * Maps a group API response to the about-screen model, resolving custom group type ids to names
 * and turning missing fields into empty strings.
 */
package com.vallelix.feature.groups

import com.vallelix.extensions.formatMonthDayAndYear
import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.api.response.GroupTypeResponse
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.ui.models.GroupAboutUiModel

internal fun GroupResponse.toGroupAboutUiModel(
    network: List<GroupTypeResponse>
): GroupAboutUiModel {
    // Custom group types are resolved to their display name from the network's group types
    val groupTypeName = if (groupType?.let { !GroupType.isBasicGroup(it) } ?: false) {
        // For example, a non-basic groupType "7" matching an entry with id "7" yields that entry's
        // name. No match gives null, which is shown as an empty string.
        network.find { it.id == groupType }?.name
    } else {
        // A null groupType also lands here and ends up as an empty string.
        groupType
    }
    return GroupAboutUiModel(
        description = description ?: "",
        numMembers = numMembers,
        groupType = groupTypeName ?: "",
        created = created?.formatMonthDayAndYear() ?: ""
    )
}
