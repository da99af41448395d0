/*
 * Turns conversation-list actions into results for the list screen. Each action type goes to its
 * own handler, and a newer action of the same type cancels the flow of the older one. Most
 * handlers read the stored network id once and pass it to a use case, a repository or the presence
 * service. The subscription flag decides how conversation updates are handled: subscribe and
 * resume set it true, and pause sets it false. Building the list fills the set of per-conversation
 * presence channels, and resume and pause reuse that set.
 */
package com.vallelix.feature.conversations.list

import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.domain.ConversationModel
import com.vallelix.service.PresenceService
import com.vallelix.storage.repository.ChatRepository
import com.vallelix.storage.repository.PresenceDndRepository
import com.vallelix.storage.repository.SharedPreferenceRepository
import com.vallelix.storage.repository.UserRepository
import com.vallelix.usecase.ListenForConversationsUpdatesUseCase
import com.vallelix.usecase.conversations.LoadConversationsListUseCase
import com.vallelix.usecase.conversations.LoadNewConversationsListUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

/**
 * Every handler returns a cold flow, so no work starts until the merged flow from actionProcessor
 * is collected.
 */
internal class ConversationsListInteractor @Inject constructor(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val loadConversationsListUseCase: LoadConversationsListUseCase,
    internal val chatRepository: ChatRepository,
    internal val userRepository: UserRepository,
    internal val listenForConversationsUpdatesUseCase: ListenForConversationsUpdatesUseCase,
    private val loadNewConversationsListUseCase: LoadNewConversationsListUseCase,
    private val presenceService: PresenceService,
    private val presenceDndRepository: PresenceDndRepository
) : CoInteractor<ConversationsListAction, ConversationsListResult> {

    /**
     * A StateFlow emits only when its value changes, so setting true while it is already true does
     * not restart listening. Pause and resume flip it and so restart it.
     */
    internal val emitterSubscriptionStatusFlow = MutableStateFlow(false)

    // Presence channels opened for single conversations, reconnected on resume and closed on pause.
    private val channelEidsSet: MutableSet<String> = mutableSetOf()

    /**
     * Null values are dropped, so take(1) and firstOrNull here give the first stored id that is
     * not null.
     */
    private fun getNetworkEid(): Flow<String> {
        return sharedPreferenceRepository.getFlow<String>(
            NETWORK_EID_KEY
        ).filterNotNull()
    }

    override fun actionProcessor(
        action: Flow<ConversationsListAction>
    ): Flow<ConversationsListResult> {
        // Each action type has its own branch, so a LoadNewConversations never cancels a running
        // LoadConversations. Two LoadConversations in a row do cancel: the first load is abandoned
        // when the second arrives.
        return merge(
            action.filterIsInstance<ConversationsListAction.LoadConversations>().transformLatest {
                emitAll(loadConversations(it))
            },
            action.filterIsInstance<ConversationsListAction.LoadNewConversations>().transformLatest {
                emitAll(loadNewConversations())
            },
            action.filterIsInstance<ConversationsListAction.SubscribeToEmitter>().transformLatest {
                emitAll(subscribeToEmitter())
            },
            action.filterIsInstance<ConversationsListAction.UnsubscribeToEmitter>().transformLatest {
                emitAll(unsubscribeToEmitter())
            },
            action.filterIsInstance<ConversationsListAction.ResumeSubscriptionToEmitter>().transformLatest {
                emitAll(resumeSubscriptionToEmitter())
            },
            action.filterIsInstance<ConversationsListAction.PauseSubscriptionToEmitter>().transformLatest {
                emitAll(pauseSubscriptionToEmitter())
            },
            action.filterIsInstance<ConversationsListAction.SubscribeToConversations>().transformLatest {
                emitAll(subscribeToConversations())
            },
            action.filterIsInstance<ConversationsListAction.StartNewConversation>().transformLatest {
                emitAll(startNewConversation())
            },
        )
    }

    /**
     * Waits for the account id, which the main screen stores once it has loaded the network's
     * profile (connect and the listening read it), then connects, refreshes the user, and only
     * then marks the subscription active and listens to the account's conversation updates, again
     * each time the flag changes (a paused subscription only handles deletes and leaves). Any
     * failure is swallowed, so the flag stays false and no error result is emitted.
     */
    internal fun subscribeToEmitter(): Flow<ConversationsListResult> =
        flow {
            // Only the presence of the account id matters here, and its value is discarded.
            sharedPreferenceRepository.getFlow<String>("GLOBAL_USER_EID").filterNotNull().first()
            listenForConversationsUpdatesUseCase.connect()
            emit(Unit)
        }
            .transformLatest {
                userRepository.refreshUser()
                emit(Unit)
            }
            .transformLatest {
                // The flag is set before it is collected, so the first value the listener gets is
                // true. Later flips cause the next transformLatest to cancel the running execute
                // and start it again with the new value.
                emitterSubscriptionStatusFlow.value = true
                emitAll(emitterSubscriptionStatusFlow)
            }
            .transformLatest { isActive ->
                emitAll(listenForConversationsUpdatesUseCase.execute(isActive))
            }
            .toTypedFlow<ConversationsListResult>()
            .catch {}

    /**
     * Nothing is emitted, so this result flow completes empty once the disconnect returns.
     */
    internal fun unsubscribeToEmitter(): Flow<ConversationsListResult> = flow {
        listenForConversationsUpdatesUseCase.disconnect()
    }

    /**
     * Nothing happens when no network id is obtained. Otherwise the account's own channel is
     * connected first and then each remembered conversation channel. No result is emitted.
     */
    internal fun resumeSubscriptionToEmitter(): Flow<ConversationsListResult> = flow {
        getNetworkEid().firstOrNull()?.let { networkEid ->
            emitterSubscriptionStatusFlow.value = true
            presenceService.connect(networkEid)
            channelEidsSet.forEach { channelEid ->
                presenceService.connect(channelEid)
            }
        }
    }

    /**
     * The channel set is left intact, so the next resume reconnects the same channels.
     */
    internal fun pauseSubscriptionToEmitter(): Flow<ConversationsListResult> = flow {
        getNetworkEid().firstOrNull()?.let { networkEid ->
            emitterSubscriptionStatusFlow.value = false
            presenceService.disconnect(networkEid)
            channelEidsSet.forEach { channelEid ->
                presenceService.disconnect(channelEid)
            }
        }
    }

    internal fun loadConversations(
        conversations: ConversationsListAction.LoadConversations
    ): Flow<ConversationsListResult> {
        // A normal load emits LoadingStarted(isRefreshing) and then LoadingFinished, with the use
        // case's return value passed as hasMore. If the load throws, Error follows LoadingStarted
        // instead.
        return getNetworkEid()
            .take(1)
            .mapLatest<String, ConversationsListResult> { networkEid ->
                val lastPage = loadConversationsListUseCase
                    .execute(networkEid, conversations.lastItemEid)
                ConversationsListResult.LoadingFinished(hasMore = lastPage)
            }.onStart {
                emit(ConversationsListResult.LoadingStarted(conversations.isRefreshing))
            }.catch { exception ->
                emit(
                    ConversationsListResult.Error(
                        throwable = exception
                    )
                )
            }
    }

    internal fun loadNewConversations(): Flow<ConversationsListResult> {
        // The use case output is passed through toTypedFlow, and any exception along the way
        // becomes an Error result.
        return getNetworkEid()
            .take(1)
            .mapLatest { networkEid ->
                loadNewConversationsListUseCase.execute(networkEid)
            }.toTypedFlow<ConversationsListResult>().catch { exception ->
                emit(ConversationsListResult.Error(exception))
            }
    }

    /**
     * Each new conversations list cancels the presence flow built for the previous list and builds
     * a new one. This method adds no catch.
     */
    internal fun subscribeToConversations() =
        getNetworkEid()
            .filterNotNull()
            .take(1)
            .transformLatest { networkEid ->
                emitAll(
                    chatRepository.getConversationsFlow()
                        .transformLatest { conversations ->
                            emitAll(getPresenceDndFlow(conversations, networkEid).map { conversations to it })
                        }.mapLatest { (conversations, presenceDndHashMap) ->
                            val activeUser = userRepository.getActiveUserFlow().filterSome().first()
                            // The active user is read again for every emission and waits for the
                            // first value that passes filterSome. The result pairs that user with
                            // the list and its presence map.
                            ConversationsListResult.LoadSuccessful(activeUser, conversations, presenceDndHashMap)
                        }
                )
            }

    /**
     * A Single conversation whose otherUserEid is "u1", with network id "n1", gives the channel
     * "u1:n1". Conversations of any other detail type are ignored.
     */
    internal fun getPresenceDndFlow(conversations: List<ConversationModel>, networkEid: String?) = run {
        val listOfSingleConversationUserEids =
            conversations.filter {
                it.details is ConversationModel.ConversationDetail.Single
            }.map {
                (it.details as ConversationModel.ConversationDetail.Single).otherUserEid
            }
        listOfSingleConversationUserEids.forEach { userEid ->
            val channelEid = "$userEid:$networkEid"
            // connect is called again for every channel each time the list is rebuilt. The set
            // ignores duplicates, and channels of conversations no longer in the list stay in it.
            presenceService.connect(channelEid)
            channelEidsSet.add(channelEid)
        }

        // Presence and DND data is requested only for the users of Single conversations, in list
        // order.
        presenceDndRepository.getPresenceDndByUserEidsFlow(listOfSingleConversationUserEids)
    }

    /**
     * Emits one StartNewConversation that carries the network id. This method adds no error
     * handling.
     */
    internal fun startNewConversation() = getNetworkEid()
        .take(1)
        .map {
            ConversationsListResult.StartNewConversation(it)
        }

    companion object {
        /**
         * This key holds the network id. The account id awaited in subscribeToEmitter is read
         * under a separate literal key.
         */
        private const val NETWORK_EID_KEY = "network_eid"
    }
}
