/*
 * Lists, as a sealed hierarchy, the outcomes the comments list can report: loading progress,
 * loaded content, errors, moderation confirmations, navigation and compose requests. Cases without
 * data are singleton data objects, while cases with data are data classes compared by value;
 * because the class is sealed, a when over it can be exhaustive.
 */
package com.vallelix.viewmodel.comments

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.PronounsResponse
import com.vallelix.module.data.model.domain.CommentModel
import com.vallelix.module.data.model.domain.DeletableModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.ui.navigation.NavigateTo

sealed class CommentsListResult {
    data object LoadingStarted : CommentsListResult()

    data object LoadingFinished : CommentsListResult()

    data object LoadingFailed : CommentsListResult()

    data object RequestStoragePermission : CommentsListResult()

    /**
     * Carries the whole list state in one value; restrictionState, parent and pronounsList may be
     * null.
     */
    data class CommentsLoaded(
        val restrictionState: RestrictableModel.State?,
        val comments: List<CommentModel>,
        val parent: DeletableModel?,
        val network: NetworkResponse,
        val expandedComments: Set<String>,
        val translatedComments: Map<String, TranslationModel>,
        val featureToggleModel: FeatureToggleModel,
        val pronounsList: List<PronounsResponse.Options>?
    ) : CommentsListResult()

    data object FileDownloadStarted : CommentsListResult()

    /**
     * Equality of two Error values falls back on the Throwable's own equals, which by default
     * compares identity.
     */
    data class Error(val error: Throwable) : CommentsListResult()

    data object MessageReported : CommentsListResult()

    data object MessageBlocked : CommentsListResult()

    data object UserReported : CommentsListResult()

    data object UserBlocked : CommentsListResult()

    data class Navigation(val navigateTo: NavigateTo) : CommentsListResult()

    data class HasMoreChanged(val hasMore: Boolean) : CommentsListResult()

    data object BlockNavigateToAnonymizedAuthor : CommentsListResult()

    data class NavigateToAuthor(val authorEid: String) : CommentsListResult()

    /**
     * Bundles title, target comment id and mentioning switch into one event.
     */
    data class ComposeComment(val composeTitle: String, val commentEid: String, val isMentioningEnabled: Boolean) : CommentsListResult()
}
