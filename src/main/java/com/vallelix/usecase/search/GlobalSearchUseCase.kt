/*
 * Runs a global search and stores the outcome. A non-blank query triggers one service call
 * covering all result types, and the response is split into one model per type that has hits. The
 * resulting list is saved to the repository before the Completable completes. A null or blank
 * query saves an empty list without calling the service, and a service error reaches the
 * subscriber without any save.
 */
package com.vallelix.usecase.search

import com.vallelix.api.webservice.SearchService
import com.vallelix.storage.repository.search.GlobalSearchRepository
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GlobalSearchUseCase @Inject constructor(
    private val searchService: SearchService,
    private val searchRepository: GlobalSearchRepository,
    private val searchQueryProvider: GlobalSearchQueryProvider,
    private val globalSearchMapper: GlobalSearchMapper
) {

    fun execute(networkEid: String, query: String?, page: Int): Completable {
        return (if (!query.isNullOrBlank()) {
            getGlobalSearchApiObservable(networkEid, query, page)
        } else {
            Single.just(emptyList())
        })
            .doOnSuccess(searchRepository::saveSearchModels)
            .ignoreElement()
    }

    /**
     * The no-argument provider overloads request every type in one call, so a single response
     * fills all the models.
     */
    private fun getGlobalSearchApiObservable(networkEid: String, query: String, page: Int) =
        searchService.search(
            eid = networkEid,
            query = query,
            page = page,
            embed = searchQueryProvider.provideEmbed(),
            type = searchQueryProvider.provideType(),
            properties = searchQueryProvider.provideAllowList()
        ).flatMap { searchResponse ->
            val numberOfHits = searchResponse.meta.numberOfHits
            val embedded = searchResponse.embedded
            // One model per item type; types without hits are left out
            Observable.fromIterable(SearchItemType.values().toList()).flatMap { type ->
                val searchModel = globalSearchMapper.mapToSearchModelByType(type, numberOfHits, embedded)
                // A null model covers UNKNOWN, and a count of zero drops a type even if entries
                // were embedded. Each inner source emits synchronously, so the list keeps the
                // enum's declaration order.
                if (searchModel == null || searchModel.numberOfHits <= 0) {
                    Observable.empty<SearchModel>()
                } else {
                    Observable.just(searchModel)
                }
            }.toList()
        }
}
