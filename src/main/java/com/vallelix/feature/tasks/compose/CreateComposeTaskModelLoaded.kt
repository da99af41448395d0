/*
 * Builds the loaded-model result for an Init action, taking the compose model and the toggle
 * model's tags from the pair and the edit-mode and formatting flags from the action.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import com.vallelix.feature.tasks.data.ComposeTaskResult
import com.vallelix.module.data.model.domain.ComposeTaskModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel

internal fun createComposeTaskModelLoaded(
    pair: Pair<ComposeTaskModel, FeatureToggleModel>,
    action: ComposeTaskAction.Init
): ComposeTaskResult.ComposeTaskModelLoaded = ComposeTaskResult.ComposeTaskModelLoaded(
    pair.first,
    pair.second.tags,
    action.isEditMode,
    action.isTaskFormattingEnabled
)
