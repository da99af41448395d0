package com.vallelix.feature.threads

import com.vallelix.ui.models.CommentUiModel
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate

/**
 * The comment whose replies are shown, plus one-shot events for the screen.
 */
data class ThreadDetailState(
    val isLoading: Boolean,
    val comment: CommentUiModel?,
    val error: OneShot<Throwable>,
    val navigateTo: OneShot<NavigateTo>,
    val showSnackbar: OneShot<String>,
    val editComment: OneShot<CommentThreadResult.EditComment>,
) : UiStateWithId by UiStateWithIdDelegate()
