/*
 * Takes each upstream string-keyed map of MessageResponse and forwards an Optional of the entry at
 * newsEid to the downstream collector.
 */
package com.vallelix.storage.repository.news

import com.gojuno.koptional.toOptional
import com.vallelix.module.data.model.api.response.MessageResponse

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class NewsByEidFlowMap9Collector(private val collector: FlowCollector<Any?>, private val newsEid: String): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
    // A value that is not a ConcurrentHashMap, null included, fails the cast, and an absent key
    // yields None.
    val __1 = ((value as ConcurrentHashMap<String, MessageResponse>)[newsEid]).toOptional()
        return collector.emit(__1)
    }
}
