/*
 * Turns each load-data action into two parallel result streams for one update message: a live
 * subscription that maps the stored (optionally translated) message into a success or failure
 * state, and a one-shot network load followed by marking the message read. Message-detail actions
 * go to a shared delegate. Both streams run their work on the IO dispatcher, and their failures
 * become a LoadingFailed state plus an error result.
 */
package com.vallelix.viewmodel.update

import com.gojuno.koptional.toNullable
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.feature.settings.profile.selection.pronouns.PronounsRepository
import com.vallelix.module.data.model.domain.AppUpdateModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.module.data.model.domain.UpdateModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.usecase.LoadMessageUseCase
import com.vallelix.usecase.LoadMessageWithTranslationUseCase
import com.vallelix.usecase.MarkMessageReadUseCaseRx
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import com.vallelix.viewmodel.update.UpdateResult.LoadingFailed
import com.vallelix.viewmodel.update.UpdateResult.LoadingFinished
import com.vallelix.viewmodel.update.UpdateResult.LoadingStarted
import com.vallelix.viewmodel.update.UpdateResult.LoadingSucceed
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.transformLatest

/**
 * Each LoadData action feeds both subscribeToUpdate and loadData, so results from the two streams
 * interleave in one merged flow.
 */
class UpdateInteractor @Inject constructor(
    private val loadMessageTranslationUseCase: LoadMessageWithTranslationUseCase,
    private val loadMessageUseCase: LoadMessageUseCase,
    private val messageRepository: MessageRepository,
    private val markMessageReadUseCase: MarkMessageReadUseCaseRx,
    private val messageActionsInteractorDelegate: MessageActionsInteractorDelegate,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val userRepository: UserRepository,
    private val networkRepository: NetworkRepositoryCo,
    private val pronounsRepository: PronounsRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : CoInteractor<Action, Result> {

    /**
     * transformLatest cancels the running inner flow when a newer LoadData arrives, so only the
     * latest message is observed and loaded.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun actionProcessor(action: Flow<Action>) = merge(
        action.filterIsInstance<UpdateAction.LoadData>().transformLatest {
            emitAll(subscribeToUpdate(it))
        },
        action.filterIsInstance<UpdateAction.LoadData>().transformLatest {
            emitAll(loadData(it))
        },
        messageActionsInteractorDelegate.actionProcessor(action.filterIsInstance<MessageDetailAction>()),
    )

    /**
     * An empty active-user value is dropped by filterSome. Each new user restarts the message
     * stream, so sender always matches the current user.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun subscribeToUpdate(action: UpdateAction.LoadData) =
        userRepository.getActiveUserFlow().filterSome().transformLatest {
            val userEid = it.eid
            // With withTranslation, each emission pairs a message with an optional translation.
            // Otherwise only non-empty repository values for messageEid pass through, with no
            // translation.
            emitAll(
                if (action.withTranslation)
                    loadMessageTranslationUseCase.execute(action.messageEid)
                        .map { (message, translation) ->
                            mapUpdate(message, translation.toNullable(), userEid)
                        }
                else
                    messageRepository.getMessageByEidFlow(action.messageEid).filterSome()
                        .map { message ->
                            mapUpdate(message, null, userEid)
                        }
            )
        }.flowOn(ioDispatcher).catch { throwable ->
            emit(LoadingFailed)
            // The error result follows LoadingFailed, so consumers get both the state change and
            // the throwable. After catch the stream ends, and further message changes are not
            // observed.
            emit(MessageDetailResult.Error(throwable))
        }

    /**
     * The loaded value is never emitted; only progress states and mark-read results come out of
     * this flow.
     */
    @Suppress("OPT_IN_USAGE")
    private fun loadData(action: UpdateAction.LoadData) =
        flow<Result> {
            emit(LoadingStarted)
            // Fetches the update message by network and message eid. An exception here skips the
            // rest of this block and reaches the outer catch.
            loadMessageUseCase.executeCo(action.networkEid, action.messageEid, MessageModel.Type.UPDATE)
        }.onCompletion {
            // onCompletion runs once the load block ends, so LoadingFinished always comes after
            // LoadingStarted.
            emit(LoadingFinished)

            // The empty catch drops mark-read errors, so they never produce LoadingFailed or an
            // error result.
            emitAll(
                markMessageReadUseCase.executeCo(action.networkEid, action.messageEid, MessageModel.Type.UPDATE).toTypedFlow<Result>().catch { }
            )
        }.flowOn(ioDispatcher).catch { throwable ->
            emit(LoadingFailed)
            emit(MessageDetailResult.Error(throwable))
        }

    // Toggles, network and pronouns are read before the message type is checked
    private suspend fun mapUpdate(messageModel: MessageModel?, translation: TranslationModel?, userEid: String): Result {
        // first() suspends until the toggle flow emits and throws if it completes empty. The same
        // holds for the network read below.
        val featureToggle = featureToggleRepository.getCombinedTogglesFlow().first()
        val network = networkRepository.getActiveNetworkFlow().first()
        // firstOrNull lets pronounsList be null when the flow completes without a value, unlike
        // the two reads above.
        val pronounsList = pronounsRepository.getPronounsListFlow(null).firstOrNull()
        // UpdateModel fills update and AppUpdateModel fills appUpdate on LoadingSucceed. A null or
        // any other message type yields LoadingFailed.
        return when (messageModel) {
            is UpdateModel -> LoadingSucceed(
                update = messageModel,
                translation = translation,
                featureToggle = featureToggle,
                network = network,
                sender = userEid,
                pronounsList = pronounsList
            )
            is AppUpdateModel -> LoadingSucceed(
                appUpdate = messageModel,
                translation = translation,
                featureToggle = featureToggle,
                network = network,
                sender = userEid,
                pronounsList = pronounsList
            )
            else -> LoadingFailed
        }
    }
}
