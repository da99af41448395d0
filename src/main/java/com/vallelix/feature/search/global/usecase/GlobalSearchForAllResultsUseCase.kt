package com.vallelix.feature.search.global.usecase

import com.vallelix.api.webservice.SearchService
import com.vallelix.storage.repository.search.GlobalSearchAllResultsRepository
import com.vallelix.usecase.model.SearchItemType
import javax.inject.Inject

/**
 * Loads all the hits of one type (the drill-down of a global search), page by page, into
 * GlobalSearchAllResultsRepository.
 */
class GlobalSearchForAllResultsUseCase @Inject constructor(
    internal val searchService: SearchService,
    internal val searchAllResultsRepository: GlobalSearchAllResultsRepository,
    internal val globalSearchQueryProvider: GlobalSearchQueryProvider,
    internal val globalSearchMapper: GlobalSearchMapper,
) {
    /** Returns true when the page came back full, so more hits may follow. */
    suspend fun executeCo(networkEid: String, query: String?, type: SearchItemType, offset: Int = 0, count: Int = 20): Boolean =
        executeCoBody(query, type, networkEid, count, offset)
}
