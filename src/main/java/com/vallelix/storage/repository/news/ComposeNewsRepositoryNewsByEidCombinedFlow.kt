// combineInternal is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.vallelix.storage.repository.news

import com.vallelix.module.data.model.domain.ComposeNewsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Flow of ComposeNewsModel built from the given source flows; each collection starts a new combine
 * over all of them.
 */
class ComposeNewsRepositoryNewsByEidCombinedFlow(
    private val flows: Array<out Flow<Any?>>,
) : Flow<ComposeNewsModel> {

    override suspend fun collect(collector: FlowCollector<ComposeNewsModel>) {
        // combineInternal emits only after every source has produced a value, then again on each
        // later value with the latest from all sources.
        collector.combineInternal(
            flows,
            ComposeNewsRepositoryNewsByEidArrayFactory(flows),
            ComposeNewsRepositoryNewsByEidCombineTransform()
        )
    }
}
