package com.vallelix.viewmodel.comments

import com.vallelix.ui.models.CommentUiModel
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Immutable screen state rebuilt by the reducer on every result. The OneShot fields carry one-time
 * events such as navigation, snackbars and permission requests, so a state that is re-emitted does
 * not repeat them.
 */
data class CommentsListState constructor(

    /** Shows/hides a progress view. */
    val isLoading: Boolean,

    /** Indicates if there is any error. */
    val isError: Boolean,

    /** Shows/hides comments. */
    val showComments: Boolean,

    /** Any errors. */
    val error: OneShot<Throwable>,

    /** Indicates whether there are more comments. */
    val hasMore: Boolean,

    /** List of comments. */
    val comments: List<CommentUiModel>,

    /** Navigate to the author of a comment. */
    val navigateToAuthor: OneShot<String>,

    /** Block navigation to the author of an anonymous comment. */
    val blockNavigateToAnonymizedAuthor: OneShot<Unit>,

    /** Navigate to the compose comment view and pre-fill it with the comment to be edited. */
    val navigateToEditComment: OneShot<EditCommentData>,

    /** User feedback shown as a snackbar. */
    val showSnackbar: OneShot<String>,

    /** Navigation triggered from anywhere inside the comments. */
    val navigateTo: OneShot<NavigateTo>,

    /** Requests a storage permission. */
    val askForStoragePermission: OneShot<Unit>,
) : UiStateWithId by UiStateWithIdDelegate()
