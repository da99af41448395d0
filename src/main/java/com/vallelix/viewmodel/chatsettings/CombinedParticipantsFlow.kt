/*
 * Merges the per-participant flows into one flow of participant lists. Once every source has
 * emitted, it re-emits with each source's latest value.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.service.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class CombinedParticipantsFlow(
    private val flows: Array<Flow<Triple<UserModel, Status, Boolean>>>
) : Flow<List<Triple<UserModel, Status, Boolean>>> {
    /**
     * The list order matches the order of the flows in the array.
     */
    override suspend fun collect(collector: FlowCollector<List<Triple<UserModel, Status, Boolean>>>) = combine(*flows) {
        it.toList()
    }.collect(collector)
}
