package com.vallelix.storage.repository.news

import com.gojuno.koptional.Optional
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted news map to the optional entry for newsEid
class NewsByEidMap4<News : Any>(
    private val upstream: Flow<ConcurrentHashMap<String, News>>,
    private val newsEid: String
) : Flow<Optional<News>> {
    /**
     * Each collect call starts a fresh upstream collection with a new collector, so every
     * subscriber gets its own lookups and nothing is shared.
     */
    override suspend fun collect(collector: FlowCollector<Optional<News>>) {
        upstream.collect(NewsByEidMap4Collector(collector, newsEid))
    }
}
