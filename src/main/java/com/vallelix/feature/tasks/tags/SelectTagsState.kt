package com.vallelix.feature.tasks.tags

import com.vallelix.ui.models.TagUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * The tags shown (already filtered by the search text) and the eids picked so far.
 */
data class SelectTagsState(
    val isLoading: Boolean,
    val tags: List<TagUiModel>,
    val selectedTagEids: List<String>,
    val isSearching: Boolean,
    val error: OneShot<Throwable>,
) : UiStateWithId by UiStateWithIdDelegate()
