package com.vallelix.usecase.model

/**
 * The hits of one type: the loaded ones and how many the search found in all.
 */
data class SearchModel(
    val results: List<SearchModelData>,
    val numberOfHits: Int,
    val searchItemType: SearchItemType,
)
