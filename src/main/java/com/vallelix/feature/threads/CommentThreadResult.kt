/*
 * Closed set of results for a comment thread: edit setup, the loading steps (started, finished,
 * failed, succeeded) and the parent load. Only LoadingSucceed carries the loaded comment,
 * translation, toggles, network and active user data.
 */
package com.vallelix.feature.threads

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.PronounsResponse
import com.vallelix.module.data.model.domain.CommentModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.viewmodel.rx.Result

sealed class CommentThreadResult : Result {
    data class EditComment(
        val commentEid: String,
        val composeTitle: String,
        val isMentioningEnabled: Boolean,
    ) : CommentThreadResult()

    data object LoadingStarted : CommentThreadResult()

    data object LoadingFinished : CommentThreadResult()

    data class LoadingFailed(val throwable: Throwable) : CommentThreadResult()

    /**
     * comment and translation default to null, so a success can be built without them;
     * pronounsList may also be null.
     */
    data class LoadingSucceed(
        val comment: CommentModel? = null,
        val translation: TranslationModel? = null,
        val featureToggleModel: FeatureToggleModel,
        val networkResponse: NetworkResponse,
        val activeUserEid: String,
        val pronounsList: List<PronounsResponse.Options>?
    ) : CommentThreadResult()

    /**
     * parent is nullable, so this result can report that no parent was found.
     */
    data class ParentLoaded(val parent: RestrictableModel?) : CommentThreadResult()
}
