/*
 * Fetches one page of a global search for a single result type and stores it in the all-results
 * repository. A blank query yields an empty page without a network call. Otherwise the service's
 * hits are mapped into a model for that type. Offset 0 saves the page and later offsets add to it,
 * and the caller gets back only whether the page was full.
 */
package com.vallelix.usecase.search

import com.vallelix.api.webservice.SearchService
import com.vallelix.dagger.IoScheduler
import com.vallelix.storage.repository.search.GlobalSearchAllResultsRepository
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModel
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class GlobalSearchForAllResultsUseCase @Inject constructor(
    private val searchService: SearchService,
    private val searchAllResultsRepository: GlobalSearchAllResultsRepository,
    private val globalSearchQueryProvider: GlobalSearchQueryProvider,
    private val globalSearchMapper: GlobalSearchMapper,
    @IoScheduler private val scheduler: Scheduler
) {
    fun execute(networkEid: String, query: String?, type: SearchItemType, offset: Int = 0, count: Int = 20): Single<Boolean> {
        val searchSource = if (query.isNullOrBlank()) {
            Single.just(SearchModel(emptyList(), 0, type))
        } else {
            searchService.search(
                networkEid = networkEid,
                query = query,
                limit = count,
                offset = offset,
                embed = globalSearchQueryProvider.provideEmbed(type),
                type = globalSearchQueryProvider.provideType(type),
                containers = globalSearchQueryProvider.provideAllowList()
            )
                .map { response ->
                    // The mapper has no model for UNKNOWN; it gives an empty page, as a blank query does.
                    globalSearchMapper.mapToSearchModelByType(type, response.meta.numberOfHits, response.embedded)
                        ?: SearchModel(emptyList(), 0, type)
                }
        }

        return searchSource
            .doOnSuccess { model ->
                if (offset == 0) {
                    searchAllResultsRepository.saveSearchResults(type, model)
                } else {
                    searchAllResultsRepository.addSearchResults(type, model)
                }
            }
            // true when a full page came back, so more results may follow
            .map { it.results.size == count }
            .observeOn(scheduler)
    }
}
