/*
 * Turns a stream of poll actions into results by running vote, unvote and end-poll use cases on
 * the injected IO dispatcher. Each action type has its own pipeline, and the three are merged into
 * one result stream. A vote emits a success result built from the updated poll plus one snapshot
 * each of toggles, active network and pronouns. Any exception in a pipeline becomes a
 * MessageDetailResult.Error.
 */
package com.vallelix.viewmodel.delegates.poll

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.toTypedFlow
import com.vallelix.feature.settings.profile.selection.pronouns.PronounsRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.usecase.EndPollUseCase
import com.vallelix.usecase.UnVotePollUseCase
import com.vallelix.usecase.VotePollUseCase
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

class PollInteractorDelegate @Inject constructor(
    private val votePollUseCase: VotePollUseCase,
    private val unVotePollUseCase: UnVotePollUseCase,
    private val endPollUseCase: EndPollUseCase,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val networkRepository: NetworkRepositoryCo,
    private val pronounsRepository: PronounsRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : CoInteractor<PollAction, Result> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun actionProcessor(action: Flow<PollAction>): Flow<Result> {
        // transformLatest cancels an unfinished call when a newer action of the same type arrives,
        // but a vote never cancels an unvote or end, since each type is filtered separately.
        return merge(
            action.filterIsInstance<PollAction.VotePoll>().transformLatest { emitAll(votePoll(it)) },
            action.filterIsInstance<PollAction.UnVotePoll>().transformLatest { emitAll(unVotePoll(it)) },
            action.filterIsInstance<PollAction.EndPoll>().transformLatest { emitAll(endPoll(it)) },
        )
    }

    // The updated poll is emitted together with the current toggles, active network and pronouns
    private fun votePoll(poll: PollAction.VotePoll): Flow<Result> =
        flow<Result> {
            // The vote runs before the lookups below, so if a lookup throws, the vote has already
            // been made but only an Error is emitted.
            val model = votePollUseCase.execute(poll.networkEid, poll.messageEid, poll.answerEid)
            // first() throws NoSuchElementException if a flow completes empty, and catch turns
            // that into an Error; the pronouns lookup uses firstOrNull, so it passes null instead.
            featureToggleRepository.getCombinedTogglesFlow().first().also { combined ->
                networkRepository.getActiveNetworkFlow().first().also { network ->
                    pronounsRepository.getPronounsListFlow(null).firstOrNull().also {
                        emit(PollResult.VoteSucceeded(model, it, network, combined))
                    }
                }
            }
        }.flowOn(dispatcher).catch { emit(MessageDetailResult.Error(it)) }

    /**
     * The use case is called for its effect only; this flow block emits no value itself.
     */
    private fun unVotePoll(poll: PollAction.UnVotePoll): Flow<Result> =
        flow<Unit> { unVotePollUseCase.execute(poll.networkEid, poll.messageEid) }
            .toTypedFlow<Result>()
            .flowOn(dispatcher)
            .catch { emit(MessageDetailResult.Error(it)) }

    /**
     * Same shape as unVotePoll: flowOn moves the call onto the dispatcher, and catch, placed after
     * it, also sees the use case's exceptions.
     */
    private fun endPoll(poll: PollAction.EndPoll): Flow<Result> =
        flow<Unit> { endPollUseCase.execute(poll.networkEid, poll.messageEid) }
            .toTypedFlow<Result>()
            .flowOn(dispatcher)
            .catch { emit(MessageDetailResult.Error(it)) }
}
