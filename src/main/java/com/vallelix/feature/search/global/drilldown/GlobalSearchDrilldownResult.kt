/*
 * Sealed set of outcomes a global search drilldown can produce, each subclass one kind of event:
 * loaded results, paging flag, loading start and end, errors, navigation, file download start and
 * a storage permission request.
 */
package com.vallelix.feature.search.global.drilldown

import com.vallelix.feature.search.global.SearchNavigation
import com.vallelix.usecase.model.GenericGroup
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModelData

sealed class GlobalSearchDrilldownResult {

    /**
     * Bundles one page of results with its query, total hit count, item type and the business unit
     * and department groups.
     */
    data class Loaded(
        val query: String,
        val results: List<SearchModelData>,
        val isFeedbackActive: Boolean,
        val numberOfHits: Int,
        val searchItemType: SearchItemType,
        val localizedBusinessUnit: GenericGroup,
        val localizedDepartment: GenericGroup
    ) : GlobalSearchDrilldownResult()

    data class HasMoreChanges(val hasMore: Boolean) : GlobalSearchDrilldownResult()

    data object LoadingStarted : GlobalSearchDrilldownResult()

    data object LoadingFinished : GlobalSearchDrilldownResult()

    data class Error(val error: Throwable) : GlobalSearchDrilldownResult()

    /**
     * The target is nullable, so a Navigate event may carry no destination.
     */
    data class Navigate(val navigation: SearchNavigation?) : GlobalSearchDrilldownResult()

    data object FileDownloadStarted : GlobalSearchDrilldownResult()

    data object RequestStoragePermission : GlobalSearchDrilldownResult()
}
