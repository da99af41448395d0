package com.vallelix.storage.repository.news

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.FlowCollector

class NewsByEidMap6Collector<News : Any>(
    private val collector: FlowCollector<Optional<News>>,
    private val newsEid: String
) : FlowCollector<ConcurrentHashMap<String, News>> {
    // look up the news by eid in the upstream map and emit it as an Optional
    override suspend fun emit(value: ConcurrentHashMap<String, News>) {
        // A missing key yields null here, because ConcurrentHashMap never stores null values.
        val optionalNews = value[newsEid]
        // Absence is emitted as None instead of being skipped, so downstream sees the entry
        // disappear.
        collector.emit(optionalNews.toOptional())
    }
}
