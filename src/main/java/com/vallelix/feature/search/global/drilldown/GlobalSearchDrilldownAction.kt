/*
 * Lists the actions the drill-down search screen can send, as a sealed hierarchy so that a `when`
 * over them can be exhaustive.
 */
package com.vallelix.feature.search.global.drilldown

import com.vallelix.feature.search.global.SearchItemUiModel

/**
 * Actions sent by the drill-down search screen.
 */
sealed class GlobalSearchDrilldownAction {
    /**
     * A null query is allowed.
     */
    data class SubmitQuery(val query: String?) : GlobalSearchDrilldownAction()
    data class Subscribe(val type: SearchItemUiModel.SearchItemType, val networkEid: String) : GlobalSearchDrilldownAction()
    data class Load(val networkEid: String, val type: SearchItemUiModel.SearchItemType) : GlobalSearchDrilldownAction()
    /**
     * Holds Load's two fields plus an offset, the position from which more results are requested.
     */
    data class LoadMore(
        val networkEid: String,
        val type: SearchItemUiModel.SearchItemType,
        val offset: Int
    ) : GlobalSearchDrilldownAction()

    data class NavigateToDetail(val searchItemUiModel: SearchItemUiModel, val networkEid: String) : GlobalSearchDrilldownAction()
    /**
     * Declared as an object because it carries no data, so one shared instance is used every time
     * it is sent.
     */
    object NavigateToFeedback : GlobalSearchDrilldownAction()
}
