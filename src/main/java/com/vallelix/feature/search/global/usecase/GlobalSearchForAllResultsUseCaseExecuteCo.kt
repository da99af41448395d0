package com.vallelix.feature.search.global.usecase

import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModel

// Returns true when the loaded page is full, i.e. more results may follow.
internal suspend fun GlobalSearchForAllResultsUseCase.executeCoBody(
    query: String?,
    type: SearchItemType,
    networkEid: String,
    count: Int,
    offset: Int,
): Boolean {
    // A null or blank query skips the network call and stores an empty model, so the call returns
    // true only when count is zero.
    val searchModel = if (query.isNullOrBlank()) {
        SearchModel(
            results = emptyList(),
            numberOfHits = 0,
            searchItemType = type,
        )
    } else {
        val searchResponse = searchService.search(
            networkEid = networkEid,
            query = query,
            limit = count,
            offset = offset,
            embed = globalSearchQueryProvider.provideEmbed(type),
            types = globalSearchQueryProvider.provideType(type),
            applicationWhiteList = globalSearchQueryProvider.provideAllowList(),
        )

        // The mapper returns null only for UNKNOWN, which gets an empty model as a blank query does.
        globalSearchMapper.mapToSearchModelByType(
            type,
            searchResponse.meta.numberOfHits,
            searchResponse.embedded,
        ) ?: SearchModel(
            results = emptyList(),
            numberOfHits = 0,
            searchItemType = type,
        )
    }
    // Offset zero starts a fresh search and replaces stored results; later pages append to them.
    if (offset == 0) {
        searchAllResultsRepository.saveSearchResults(type, searchModel)
    } else {
        searchAllResultsRepository.addSearchResults(type, searchModel)
    }
    // A full page suggests more results may follow; a short page means the end was reached.
    return searchModel.results.size == count
}
