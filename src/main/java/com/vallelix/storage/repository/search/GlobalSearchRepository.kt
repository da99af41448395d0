/*
 * Keeps the latest global search results in memory, one model per result type, and serves them as
 * flows. saveSearchModels replaces the whole map and records the query the results came from.
 * getSearchModelsFLow and getSearchItemFlow turn each new map into a result on the IO dispatcher.
 * getFlow pairs the map with the saved query so that callers only get the results of their own
 * query.
 */
package com.vallelix.storage.repository.search

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.dagger.IoDispatcher
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModel
import com.vallelix.usecase.model.SearchModelData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GlobalSearchRepository @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    private val searchSubject =
        MutableStateFlow<ConcurrentHashMap<SearchItemType, SearchModel>>(ConcurrentHashMap())

    /** The query the stored models were found with. */
    private val searchQuery = MutableStateFlow<String?>(null)

    /** Property form of getSearchModelsFLow(). */
    @get:JvmName("searchModelsFLow")
    val searchModelsFLow: Flow<List<SearchModel>>
        get() = getSearchModelsFLow()

    /**
     * The stored models while they are the results of query; nothing is emitted for another query.
     */
    fun getFlow(query: String?): Flow<List<SearchModel>> =
        combine(searchQuery, getSearchModelsFLow()) { savedQuery, models -> models.takeIf { savedQuery == query } }
            .filterNotNull()

    /**
     * Sorting by searchItemType gives a fixed order that does not depend on the hash map's
     * iteration order.
     */
    fun getSearchModelsFLow(): Flow<List<SearchModel>> {
        return searchSubject.map { map ->
            map.values
                .toList()
                .sortedBy { it.searchItemType }
        }.flowOn(ioDispatcher)
    }

    /**
     * Emits an empty Optional when the type is absent, when its results are null or when no result
     * has this eid, and emits again on every save.
     */
    fun getSearchItemFlow(eid: String, type: SearchItemType): Flow<Optional<SearchModelData>> {
        return searchSubject.map { map ->
            map[type]?.results?.firstOrNull { it.eid == eid }.toOptional()
        }.flowOn(ioDispatcher)
    }

    /**
     * If a type appears twice, only its last model is kept, because associateBy overwrites earlier
     * keys. Types left out of the list are dropped from the store.
     */
    fun saveSearchModels(searchModels: List<SearchModel>, query: String? = null) {
        searchSubject.tryEmit(
            ConcurrentHashMap(
                searchModels.associateBy { it.searchItemType }
            )
        )
        searchQuery.value = query
    }
}
