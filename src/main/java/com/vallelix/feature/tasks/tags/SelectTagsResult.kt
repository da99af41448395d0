package com.vallelix.feature.tasks.tags

import com.vallelix.module.data.model.domain.TagModel

sealed class SelectTagsResult {
    data object LoadingStarted : SelectTagsResult()
    data object LoadingFinished : SelectTagsResult()

    /**
     * The tags matching the search, in display order, and the eids selected now.
     */
    data class LoadingSucceeded(val tags: List<TagModel>, val selectedTagEids: List<String>) : SelectTagsResult()
    data class Error(val error: Throwable) : SelectTagsResult()
}
