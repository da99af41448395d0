/*
 * Supplies one sample GroupAboutUiModel for Compose previews. Its description is not empty, so
 * every section of GroupAbout is shown, including the optional one.
 */
package com.vallelix.feature.groups

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.vallelix.ui.models.GroupAboutUiModel

class GroupDetailsAboutStateProvider : PreviewParameterProvider<GroupAboutUiModel> {
    override val values = sequenceOf(
        GroupAboutUiModel(
            description = "This is a group description",
            numMembers = 10,
            groupType = "Group Type",
            created = "2021-09-01"
        )
    )
}
