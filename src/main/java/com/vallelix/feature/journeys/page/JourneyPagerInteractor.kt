/*
 * Turns a stream of pager actions into pager results for one journey's step pages, backed by
 * JourneysRepository. actionProcessor splits the actions by type and routes each to its own
 * handler flow, then merges all their results into one stream. Subscribing starts two flows: the
 * stored journey, mapped by JourneyPagerMapFlow, which gets this interactor to fill the step
 * counters; and stepCompletionFlow, which re-emits whenever those counters or the step type
 * change. The current step eid and the set of failed step eids are shared mutable state between
 * the mark and set-current handlers.
 */
package com.vallelix.feature.journeys.page

import com.vallelix.feature.journeys.JourneysRepository
import com.vallelix.module.data.model.domain.StepType
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update

class JourneyPagerInteractor @Inject constructor(
    private val journeysRepository: JourneysRepository
) : CoInteractor<JourneyPagerAction, JourneyPagerResult> {

    /**
     * Set only by updateCurrentStepState; markStepHasError compares against it to decide whether
     * an error belongs to the page now shown.
     */
    private var currentStepEid: String = ""
    /**
     * Entries are added here and never removed, so returning to a failed step emits PageError
     * again.
     */
    private val hasErrorStepEids = mutableSetOf<String>()

    /**
     * Internal so JourneyPagerMapFlow can write the counters; with 5 total and 4 completed, 5 - 4
     * = 1 makes isLastStepToCompletion true.
     */
    internal val totalSteps = MutableStateFlow(0)
    internal val completedSteps = MutableStateFlow(0)
    private val currentStepType = MutableStateFlow(StepType.PAGE)

    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    override fun actionProcessor(action: Flow<JourneyPagerAction>): Flow<JourneyPagerResult> {
        // flatMapLatest cancels the previous fetch, subscription or step update when a new action
        // of that type arrives, while flatMapMerge lets overlapping mark actions all run to the
        // end.
        return merge(
            action.filterIsInstance<JourneyPagerAction.FetchSteps>().flatMapLatest(::fetchJourneySteps),
            action.filterIsInstance<JourneyPagerAction.SubscribeToData>().flatMapLatest(::getJourneyPagerFlow),
            action.filterIsInstance<JourneyPagerAction.SubscribeToData>().flatMapLatest { stepCompletionFlow },
            action.filterIsInstance<JourneyPagerAction.MarkStepDone>().flatMapMerge { markStepDone(it) },
            action.filterIsInstance<JourneyPagerAction.MarkStepHasError>().flatMapMerge { markStepHasError(it) },
            action.filterIsInstance<JourneyPagerAction.SetCurrentStep>().flatMapLatest(::updateCurrentStepState),
            action.filterIsInstance<JourneyPagerAction.MoveToNextPage>().flatMapLatest { moveToNextPage() }
        )
    }

    internal fun fetchJourneySteps(data: JourneyPagerAction.FetchSteps) = flow<JourneyPagerResult> {
        // If fetchJourneyDetails throws, the false loading state below is not emitted here and the
        // error handler takes over the collector.
        emit(JourneyPagerResult.LoadingStateUpdated(isLoading = true))
        journeysRepository.fetchJourneyDetails(data.journeyEid)
        emit(JourneyPagerResult.LoadingStateUpdated(isLoading = false))
    }.catch {
        FetchJourneyStepsErrorHandler()(this, it)
    }

    /**
     * The step counters are taken from each stored journey before its steps are emitted; a
     * journey not stored yet emits nothing.
     */
    internal fun getJourneyPagerFlow(data: JourneyPagerAction.SubscribeToData): Flow<JourneyPagerResult> =
        JourneyPagerMapFlow(journeysRepository.getJourneyFlow(data.journeyEid).filterNotNull(), this)
            .catch { emit(JourneyPagerResult.Error(it)) }

    internal fun markStepDone(data: JourneyPagerAction.MarkStepDone) = flow {
        emit(JourneyPagerResult.LoadingStateUpdated(isLoading =  true))

        // Incremented before the repository call so the last-step flag updates at once; the catch
        // below does not decrement it on failure.
        completedSteps.update { value -> value + 1 }
        val isJourneyCompleted = journeysRepository.markStepDone(
            journeyEid = data.journeyEid,
            stepEid = data.stepEid
        )

        if (isJourneyCompleted) {
            emit(JourneyPagerResult.JourneyHasCompleted)
        }

        emit(JourneyPagerResult.LoadingStateUpdated(isLoading =  false))
    }
        .catch {
            // Recording the step means a later SetCurrentStep for it reports the error again.
            hasErrorStepEids.add(data.stepEid)

            emit(JourneyPagerResult.LoadingStateUpdated(isLoading =  false))
            emit(JourneyPagerResult.PageError(data.stepEid))
        }

    internal fun markStepHasError(data: JourneyPagerAction.MarkStepHasError) = flow {
        hasErrorStepEids.add(data.stepEid)

        // Example: current step "a" and an error for "b" emits nothing now, but "b" stays recorded
        // and its PageError appears when "b" becomes current.
        if (hasErrorStepEids.contains(currentStepEid)) {
            emit(JourneyPagerResult.PageError(data.stepEid))
        }
    }

    internal fun updateCurrentStepState(data: JourneyPagerAction.SetCurrentStep) = flow {
        currentStepEid = data.stepEid
        currentStepType.value = data.stepType

        // Replays an error recorded while this step was not current.
        if (hasErrorStepEids.contains(currentStepEid)) {
            emit(JourneyPagerResult.PageError(data.stepEid))
        }
    }

    /**
     * Wrapped in a flow only so it fits the flatMapLatest chain; it emits once.
     */
    internal fun moveToNextPage() = flow {
        emit(JourneyPagerResult.MoveToNextPage)
    }

    /**
     * Re-emits whenever any of the three values changes; a step is the last one to completion when
     * at most one step is left.
     */
    internal val stepCompletionFlow = combine(
        totalSteps,
        completedSteps,
        currentStepType
    ) { totalSteps, completedSteps, stepType ->
        JourneyPagerResult.StepDetailsUpdated(
            isLastStepToCompletion = totalSteps - completedSteps <= 1,
            stepType = stepType
        )
    }

    /**
     * These take the interactor as an explicit first parameter, so references to them have an
     * (interactor, action) shape.
     */
    companion object {
        /** Runs markStepDone for a function reference to it. */
        internal fun actionProcessorMarkStepDone(interactor: JourneyPagerInteractor, data: JourneyPagerAction.MarkStepDone) =
            interactor.markStepDone(data)

        /** Runs markStepHasError for a function reference to it. */
        internal fun actionProcessorMarkStepHasError(interactor: JourneyPagerInteractor, data: JourneyPagerAction.MarkStepHasError) =
            interactor.markStepHasError(data)
    }
}
