package com.vallelix.storage.repository.search

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModel
import com.vallelix.usecase.model.SearchModelData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * All results of one search type (the drill-down of a global search), page after page, in memory.
 */
@Singleton
class GlobalSearchAllResultsRepository @Inject constructor() {

    private val results = BehaviorSubject.createDefault<Map<SearchItemType, SearchModel>>(emptyMap())

    /** Emits once results of this type are stored, and on every later page. */
    fun observeSearchResults(type: SearchItemType): Observable<SearchModel> =
        results.filter { it.containsKey(type) }
            .map { it.getValue(type) }
            .distinctUntilChanged()

    /** An empty Optional while no stored result of this type has the eid. */
    fun observeSearchItem(type: SearchItemType, eid: String): Observable<Optional<SearchModelData>> =
        results.map { map -> map[type]?.results?.firstOrNull { it.eid == eid }.toOptional() }
            .distinctUntilChanged()

    /** Replaces the results of the type, e.g. with the first page of a new query. */
    @Synchronized
    fun saveSearchResults(type: SearchItemType, searchModel: SearchModel) {
        results.onNext(results.value.orEmpty() + (type to searchModel))
    }

    /** Appends a further page; the total number of hits is the one of the new page. */
    @Synchronized
    fun addSearchResults(type: SearchItemType, searchModel: SearchModel) {
        val stored = results.value.orEmpty()[type]
        val merged = stored?.let { searchModel.copy(results = it.results + searchModel.results) } ?: searchModel
        results.onNext(results.value.orEmpty() + (type to merged))
    }
}
