/*
 * Presents a message flow as a flow of RestrictableModel or null. Each collect runs a fresh
 * collection of the source through CheckIfLockedMapCollector.
 */
package com.vallelix.feature.threads

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CheckIfLockedMapFlow(
    private val flow: Flow<MessageModel>
) : Flow<RestrictableModel?> {

    override suspend fun collect(collector: FlowCollector<RestrictableModel?>) {
        flow.collect(CheckIfLockedMapCollector(collector))
    }

}
