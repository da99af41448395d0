package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import com.vallelix.feature.tasks.data.ComposeTaskResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Streams the selected tags for an opened tag selection into the receiving collector, finishing
 * when the interactor's flow completes.
 */
internal class OpenTagSelectionFlow(private val interactor: ComposeTaskInteractor) {

    suspend operator fun FlowCollector<ComposeTaskResult>.invoke(selection: ComposeTaskAction.OpenTagSelection) =
        emitAll(interactor.getSelectedTagsForTagSelection(selection))
}
