/*
 * Runs a global search and stores its result: a null or blank query skips the network and yields
 * an empty list, otherwise getGlobalSearchModels takes embed, type and allow-list settings from
 * the query provider, calls the search service and maps the response once per SearchItemType.
 * Either list is then saved with the query.
 */
package com.vallelix.feature.search.global.usecase

import com.vallelix.api.webservice.SearchService
import com.vallelix.storage.repository.search.GlobalSearchRepository
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModel
import com.vallelix.util.Logger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GlobalSearchUseCase @Inject constructor(
    private val searchService: SearchService,
    private val searchRepository: GlobalSearchRepository,
    private val searchQueryProvider: GlobalSearchQueryProvider,
    private val globalSearchMapper: GlobalSearchMapper,
    private val logger: Logger,
) {
    suspend fun execute(networkEid: String?, query: String?, limit: Int) {
        val searchModels = if (query.isNullOrBlank()) {
            emptyList()
        } else {
            getGlobalSearchModels(networkEid, query, limit)
        }

        // Saving happens on both paths, so a blank query still stores an empty list paired with
        // that query.
        searchRepository.saveSearchModels(searchModels, query)
    }

    private suspend fun getGlobalSearchModels(networkEid: String?, query: String?, limit: Int): List<SearchModel> {
        val embed = searchQueryProvider.provideEmbed()
        val types = searchQueryProvider.provideType()
        val applicationWhiteList = searchQueryProvider.provideAllowList()

        // The offset argument is left at the service's default
        val response = searchService.search(
            networkEid,
            query,
            limit,
            embed = embed,
            types = types,
            applicationWhiteList = applicationWhiteList,
        )

        val totals = response.meta.numberOfHits
        val searchResults = response.embedded

        // Each type is mapped on its own; if one throws, it is logged, reported and dropped, so
        // the other types still come through.
        return SearchItemType.entries.mapNotNull {
            try {
                globalSearchMapper.mapToSearchModelByType(it, totals, searchResults)
            } catch (e: Exception) {
                logger.logBreadcrumbs("Failed to parse search results for type: $it")
                logger.report("Omitted some search results due to unexpected/missing data in the response", e)
                null
            }
        }.filter {
            // Types with no hits are removed; for example, hits of 5, 0 and 2 leave two models.
            it.numberOfHits > 0
        }
    }
}
