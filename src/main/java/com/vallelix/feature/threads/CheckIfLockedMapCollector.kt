/*
 * Passes each message on to the wrapped collector as a RestrictableModel.
 */
package com.vallelix.feature.threads

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel

import kotlinx.coroutines.flow.FlowCollector

internal class CheckIfLockedMapCollector(
    private val collector: FlowCollector<RestrictableModel?>
) : FlowCollector<MessageModel> {

    override suspend fun emit(value: MessageModel) {
        // The safe cast forwards null for a message that is not restrictable, instead of throwing.
        collector.emit(value as? RestrictableModel)
    }

}
