/*
 * Suspending transform that answers a network response by forwarding the repository's news flow
 * for one eid to the collector.
 */
package com.vallelix.storage.repository.news

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.ComposeNewsModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ComposeNewsRepositoryInitializedNewsByEidFlatMapLatest(
    private val repository: ComposeNewsRepository,
    private val newsEid: String,
) : suspend (FlowCollector<ComposeNewsModel>, NetworkResponse?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<ComposeNewsModel>, networkInitialized: NetworkResponse?) {
        // The response value is never read, so only its arrival matters; emitAll suspends until
        // the news flow ends or the caller is cancelled.
        collector.emitAll(repository.getNewsByEidFlow(newsEid))
    }
}
