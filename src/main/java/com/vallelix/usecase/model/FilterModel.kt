package com.vallelix.usecase.model

/**
 * A filter pill of the search results: all hits, or the hits of one type.
 */
sealed class FilterModel {
    abstract val numberOfHits: Int

    data class AllFilterModel(override val numberOfHits: Int) : FilterModel()

    data class SearchFilterModel(val type: SearchItemType, override val numberOfHits: Int) : FilterModel()
}
