/*
 * Results that the timeline interactor emits for TimelineViewModel's reducer: loading progress,
 * the observed timeline snapshot and the compose options.
 */
package com.vallelix.viewmodel.timeline

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.PronounsResponse
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.usecase.ComposeOption
import com.vallelix.viewmodel.rx.Result

sealed class TimelineResult : Result {
    data object LoadingStarted : TimelineResult()
    data object LoadingFinished : TimelineResult()
    /**
     * Emitted both when a page load fails and when the stored-timeline observation fails. The
     * reducer sets isError and fires the error.
     */
    data class LoadingFailed(val error: Throwable) : TimelineResult()

    /** The stored timeline with what its tiles need; group is set on a group timeline. */
    data class TimelineLoaded(
        val messages: List<MessageModel>,
        val pinnedMessages: List<MessageModel>,
        val group: GroupModel?,
        val viewerEid: String,
        val featureToggles: FeatureToggleModel,
        val network: NetworkResponse,
        val pronouns: List<PronounsResponse.Options>?,
        val restriction: TimelineRestriction,
    ) : TimelineResult()

    /**
     * The view model maps each option to a floating-button action.
     */
    data class ComposeOptionsLoaded(val options: List<ComposeOption>) : TimelineResult()
}
