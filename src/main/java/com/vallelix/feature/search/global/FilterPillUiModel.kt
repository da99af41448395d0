package com.vallelix.feature.search.global

/**
 * A filter chip above the results; a null type is the "all" filter.
 */
data class FilterPillUiModel(
    val text: String,
    val type: SearchItemUiModel.SearchItemType?,
)
