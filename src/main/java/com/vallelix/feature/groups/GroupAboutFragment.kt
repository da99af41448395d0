package com.vallelix.feature.groups

import androidx.compose.runtime.Composable
import com.vallelix.ui.models.GroupAboutUiModel

/**
 * A null model renders nothing rather than an empty layout.
 */
@Composable
fun GroupAboutContent(model: GroupAboutUiModel?) {
    model?.let {
        GroupAbout(it)
    }
}
