/*
 * Emits, for each upstream map, its entry under one news eid wrapped as an Optional.
 */
package com.vallelix.storage.repository.news

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.FlowCollector

class ComposeNewsRepositoryNewsByEidMapCollector11<T>(
    private val collector: FlowCollector<Optional<Any>>,
    private val newsEid: String,
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // No entry for the key gives null and so None; a non-ConcurrentHashMap value throws when
        // cast.
        return collector.emit(
            (value as ConcurrentHashMap<String, Any>)[newsEid].toOptional(),
        )
    }
}
