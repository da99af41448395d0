package com.vallelix.storage.repository.news

import com.gojuno.koptional.toOptional
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.FlowCollector

/**
 * Upstream must emit a ConcurrentHashMap keyed by news eid; the entry for newsEid is emitted as an
 * Optional.
 */
internal class NewsByEidFlowMap7Collector(private val collector: FlowCollector<Any?>, private val newsEid: String): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        return collector.emit((value as ConcurrentHashMap<String, *>)[newsEid].toOptional())
    }
}
