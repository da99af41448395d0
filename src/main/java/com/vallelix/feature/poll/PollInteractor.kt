/*
 * Turns a stream of screen actions into one merged stream of poll screen results. Each
 * LoadPollData action starts two branches. One is a one-shot load that reports start, finish or
 * failure and then marks the poll read. The other is a live combination of the poll, active user,
 * toggles, network and pronouns. Message detail actions and delegate poll actions go to their
 * delegates. A newer LoadPollData cancels both branches started by the previous one.
 */
package com.vallelix.feature.poll

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.feature.settings.profile.selection.pronouns.PronounsRepository
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.storage.repository.poll.PollRepository
import com.vallelix.usecase.LoadMessageUseCase
import com.vallelix.usecase.MarkMessageReadUseCaseRx
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.delegates.poll.PollInteractorDelegate
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * The injected dispatcher is applied only to the one-shot load branch; the combined subscription
 * runs on the collector's context.
 */
class PollInteractor @Inject constructor(
    private val pollRepository: PollRepository,
    private val loadMessageUseCase: LoadMessageUseCase,
    private val markMessageReadUseCase: MarkMessageReadUseCaseRx,
    private val messageActionsInteractorDelegate: MessageActionsInteractorDelegate,
    private val pollInteractorDelegate: PollInteractorDelegate,
    private val userRepository: UserRepository,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val networkRepository: NetworkRepositoryCo,
    private val pronounsRepository: PronounsRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : CoInteractor<Action, Result> {

    /**
     * The Unit flow emits no values of its own; the body runs the load for its side effect, and
     * every result comes from onStart, onCompletion or catch.
     */
    private fun loadPollData(action: PollAction.LoadPollData) = flow<Unit> {
        loadMessageUseCase.executeCo(action.networkEid, action.pollEid, MessageModel.Type.POLL)
    }
        .toTypedFlow<Result>()
        .onStart { emit(PollResult.LoadingStarted) }
        .onCompletion {
            // On a successful load this emits LoadingFinished followed by the mark-read results;
            // when the load throws, the exception travels on to the catch below instead.
            emit(PollResult.LoadingFinished)
            // Mark-read starts only after loading has ended, and its inner catch swallows its
            // errors so they never surface as LoadingFailed.
            emitAll(
                markMessageReadUseCase
                    .executeCo(action.networkEid, action.pollEid, MessageModel.Type.POLL)
                    .toTypedFlow<Result>()
                    .catch { /* Do nothing */ }
            )
        }
        .catch { throwable ->
            emit(PollResult.LoadingFailed)
            // The catch sits after onCompletion, so it also covers failures raised there; each
            // failure yields LoadingFailed and then an Error carrying the throwable.
            emit(MessageDetailResult.Error(throwable))
        }
        .flowOn(dispatcher)

    /**
     * combine emits only once all five flows have produced a value, then again whenever any of
     * them changes, always pairing the newest values.
     */
    private fun subscribeToPoll(action: PollAction.LoadPollData) =
        combine(
            pollRepository.getFlow(action.pollEid),
            userRepository.getActiveUserFlow().filterSome(),
            featureToggleRepository.getCombinedTogglesFlow(),
            networkRepository.getActiveNetworkFlow(),
            pronounsRepository.getPronounsListFlow(null)
        ) { model, user, featureToggles, response, pronouns ->
            PollResult.LoadingSucceed(
                poll = model,
                userEid = user.eid,
                pronounsResponse = pronouns,
                networkResponseModel = response,
                featureToggles = featureToggles
            )
        }

    /**
     * The two LoadPollData branches each collect the action flow separately, so one load action
     * both triggers the fetch and restarts the live subscription.
     */
    override fun actionProcessor(action: Flow<Action>): Flow<Result> =
        merge(
            action.filterIsInstance<PollAction.LoadPollData>().flatMapLatest { loadPollData(it) },
            action.filterIsInstance<PollAction.LoadPollData>().flatMapLatest { subscribeToPoll(it) },
            action.filterIsInstance<MessageDetailAction>().let {
                // The delegate gets the filtered action flow once, so it is subscribed a single
                // time and sees every MessageDetailAction, including the first.
                // Its pipeline is not restarted per action.
                // No previous pipeline is cancelled.
                messageActionsInteractorDelegate.actionProcessor(it)
            },
            action.filterIsInstance<com.vallelix.viewmodel.delegates.poll.PollAction>().let {
                // The fully qualified name selects the delegate's PollAction rather than this
                // package's PollAction, so LoadPollData is not routed here.
                pollInteractorDelegate.actionProcessor(it)
            }
        )
}
