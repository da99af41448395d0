/*
 * Caches search suggestions in memory, keyed by query text, and exposes each query's list as a
 * flow. A save copies the current map, sets one entry and emits the copy.
 */
package com.vallelix.storage.repository.search

import com.vallelix.dagger.IoDispatcher
import com.vallelix.usecase.model.SuggestionModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SearchSuggestionsRepository @Inject constructor(
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {
    private val suggestionStateFlow = MutableStateFlow<ConcurrentHashMap<String, List<SuggestionModel>>>(
        ConcurrentHashMap()
    )

    fun getFlow(query: String): Flow<List<SuggestionModel>> {
        // Emits nothing until this query has an entry. After that, any save, for any query, emits
        // this query's list again.
        return suggestionStateFlow.mapNotNull { it[query] }.flowOn(dispatcher)
    }

    fun saveSuggestionModels(query: String, models: List<SuggestionModel>) {
        // A new map is emitted because StateFlow skips values equal to the current one. Saving a
        // list equal to the stored one therefore emits nothing.
        val currentList = ConcurrentHashMap(suggestionStateFlow.value).apply {
            this[query] = models
        }
        suggestionStateFlow.tryEmit(currentList)
    }
}
