package com.vallelix.feature.search.global

/**
 * Where the result list scrolls after a filter is picked: to the section of type, or to the top
 * when type is null (the "all" filter).
 */
data class SearchScrollContext(val type: SearchItemUiModel.SearchItemType?) {
    fun shouldScrollToTop() = type == null
}
