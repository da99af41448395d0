/*
 * Turns a source of group pairs into a flow of save results. Each pair is handled by
 * LoadDefaultRecipientCollector, which uses the interactor and action fixed at construction for
 * every collection.
 */
package com.vallelix.feature.compose.event

import com.vallelix.module.data.model.domain.RecipientGroupModel

import kotlin.Pair

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadDefaultRecipientFlow(
    private val source: Flow<Pair<RecipientGroupModel?, Unit>>,
    private val interactor: ComposeEventInteractor,
    private val action: ComposeEventActions.LoadDefaultRecipient
) : Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
        source.collect(LoadDefaultRecipientCollector(collector, interactor, action))
    }
}
