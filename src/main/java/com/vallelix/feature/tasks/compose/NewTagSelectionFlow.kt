/*
 * Forwards every result from the interactor's newTagSelection flow for the given selection into
 * the receiving collector, finishing only when that flow completes.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import com.vallelix.viewmodel.rx.Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class NewTagSelectionFlow(private val interactor: ComposeTaskInteractor) {

    suspend operator fun FlowCollector<Result>.invoke(selection: ComposeTaskAction.NewTagSelection) =
        emitAll(interactor.newTagSelection(selection))
}
