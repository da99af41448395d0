/*
 * Turns the thread screen's Open and LoadMore actions into one stream of results for its view
 * model. open reads the network eid from preferences and finds or creates the conversation. It
 * then passes the conversation's eid to follow, which combines the active user, the stored chat,
 * the other user's presence and the stored messages, and loads the first page. When a new local
 * one-on-one conversation gets its real server eid, follow restarts on that eid. A failure in
 * either path ends that path with an Error result.
 */
package com.vallelix.feature.conversations.thread

import com.vallelix.extensions.filterSome
import com.vallelix.feature.conversations.usecases.StartNewConversationUseCase
import com.vallelix.module.data.model.domain.ConversationModel
import com.vallelix.module.data.model.domain.ConversationModel.ConversationDetail
import com.vallelix.storage.repository.ChatRepository
import com.vallelix.storage.repository.PresenceDndRepository
import com.vallelix.storage.repository.SharedPreferenceRepository
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.conversations.ConversationMessageRepository
import com.vallelix.usecase.LoadChatDetailsUseCase
import com.vallelix.usecase.conversations.LoadConversationMessagesUseCase
import com.vallelix.usecase.conversations.MarkConversationAsReadUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest

class ConversationThreadInteractor @Inject constructor(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val chatRepository: ChatRepository,
    private val conversationMessageRepository: ConversationMessageRepository,
    private val userRepository: UserRepository,
    private val presenceDndRepository: PresenceDndRepository,
    private val loadChatDetailsUseCase: LoadChatDetailsUseCase,
    private val loadConversationMessagesUseCase: LoadConversationMessagesUseCase,
    private val markConversationAsReadUseCase: MarkConversationAsReadUseCase,
    private val startNewConversationUseCase: StartNewConversationUseCase
) : CoInteractor<ConversationThreadAction, ConversationThreadResult> {

    /**
     * Suspends until the preference holds a non-null network eid and takes that first value; while
     * it stays unset, callers keep waiting.
     */
    private suspend fun getNetworkEid(): String =
        sharedPreferenceRepository.getFlow<String>(NETWORK_EID_KEY).filterNotNull().first()

    /**
     * Each branch collects the actions on its own. transformLatest cancels a running open when
     * another Open arrives, and likewise for LoadMore, while an open and a load-more can run side
     * by side.
     */
    override fun actionProcessor(actions: Flow<ConversationThreadAction>): Flow<ConversationThreadResult> = merge(
        actions.filterIsInstance<ConversationThreadAction.Open>().transformLatest { emitAll(open(it)) },
        actions.filterIsInstance<ConversationThreadAction.LoadMore>().transformLatest { emitAll(loadMore(it.conversationEid)) },
    )

    /**
     * Finds or creates the conversation, then follows it: a local one-on-one conversation is
     * swapped for the real one once its first message has created it on the server.
     */
    private fun open(action: ConversationThreadAction.Open): Flow<ConversationThreadResult> = flow {
        // NetworkLoaded goes out first, so the state has the network eid even when finding the
        // conversation then fails.
        val networkEid = getNetworkEid()
        emit(ConversationThreadResult.NetworkLoaded(networkEid))
        emit(ConversationThreadResult.LoadingStarted)
        val conversation = findConversation(networkEid, action)
        // Holds the eid that follow is bound to. upgrades writes the real eid here, and
        // flatMapLatest below cancels the old follow and starts one on the new eid. A StateFlow
        // skips equal values, so writing the same eid again restarts nothing.
        val currentEid = MutableStateFlow(conversation.eid)
        // Only a new local one-on-one conversation watches for upgrades, and the transform emits
        // no result of its own: it only moves currentEid. For stored conversations and groups this
        // is an empty flow.
        val upgrades = (conversation.details as? ConversationDetail.Single)
            ?.takeIf { conversation.isNewLocalConversation }
            ?.let { single ->
                chatRepository.getChatUpgradesByEidFlow(single.otherUserEid)
                    .transform<ChatRepository.ChatUpgrade, ConversationThreadResult> { currentEid.value = it.realChatEid }
            } ?: emptyFlow()
        // A StateFlow never completes, so this merge runs until a newer Open or the collector
        // cancels it; an exception in any part reaches the catch below.
        emitAll(
            merge(
                upgrades,
                currentEid.flatMapLatest { eid -> follow(networkEid, eid) }
            )
        )
    }.catch { emit(ConversationThreadResult.Error(it)) }

    /**
     * A given conversation eid wins over userEids. With a list holding only u1, the first stored
     * conversation whose other user is u1 is reused, or else a new one-on-one is created. Any
     * other count goes to the group branch, where a null list arrives as empty.
     */
    private suspend fun findConversation(networkEid: String, action: ConversationThreadAction.Open): ConversationModel {
        action.conversationEid?.let { return getStoredOrRemote(networkEid, it) }
        val userEids = action.userEids.orEmpty()
        return if (userEids.size == 1) {
            // An existing one-on-one conversation with this user is reused
            chatRepository.getConversationsFlow().first().firstOrNull {
                (it.details as? ConversationDetail.Single)?.otherUserEid == userEids[0]
            } ?: startNewConversationUseCase.createNewOneOnOneConversation(networkEid, userEids[0])
        } else {
            startNewConversationUseCase.createNewGroupConversation(networkEid, userEids)
        }
    }

    /**
     * Prefers the stored chat. When there is none, it loads the details from the server, uses only
     * the first value of that load, and then waits for the repository to hold the chat, so both
     * branches return the repository's copy.
     */
    private suspend fun getStoredOrRemote(networkEid: String, conversationEid: String): ConversationModel =
        chatRepository.getChatByEidFlow(conversationEid).first().toNullable()
            ?: loadChatDetailsUseCase.execute(networkEid, conversationEid)
                .map { chatRepository.getChatByEidFlow(conversationEid).filterSome().first() }
                .first()

    /**
     * The conversation with the other user's presence, its messages, and the first page load
     * (which also marks the conversation read); a local conversation has nothing to load yet.
     */
    private suspend fun follow(networkEid: String, conversationEid: String): Flow<ConversationThreadResult> {
        val conversation = getStoredOrRemote(networkEid, conversationEid)
        val activeUser = userRepository.getActiveUserFlow().filterSome()
        val otherUserEid = (conversation.details as? ConversationDetail.Single)?.otherUserEid
        // combine emits only after every source has emitted. flowOf(null) gives it one value when
        // there is no single other user, which leads to a null status and isDnd false.
        val presence = otherUserEid?.let { presenceDndRepository.getPresenceDndByUserEidFlow(it) } ?: flowOf(null)
        val conversationFlow = combine(
            activeUser,
            chatRepository.getChatByEidFlow(conversationEid).filterSome(),
            presence
        ) { user, chat, presenceDnd ->
            ConversationThreadResult.ConversationLoaded(user, chat, presenceDnd?.first, presenceDnd?.second ?: false)
        }
        val messagesFlow = combine(
            activeUser,
            conversationMessageRepository.getConversationMessagesFlow(conversationEid)
        ) { user, messages -> ConversationThreadResult.MessagesLoaded(user, messages) }
        // Runs once, when merge collects it alongside the two combined flows, so stored data can
        // show while the first page loads.
        val firstPage = flow {
            if (conversation.isNewLocalConversation) {
                emit(ConversationThreadResult.LoadingFinished(false))
            } else {
                // The third argument is false here and true in loadMore; the returned flag becomes
                // hasMore.
                val hasMore = loadConversationMessagesUseCase.loadAll(networkEid, conversationEid, false)
                emit(ConversationThreadResult.LoadingFinished(hasMore))
                // Runs after LoadingFinished is emitted. If it throws, merge cancels the other
                // flows and open's catch emits Error.
                markConversationAsReadUseCase.execute(networkEid, conversationEid)
            }
        }
        return merge(conversationFlow, messagesFlow, firstPage)
    }

    /**
     * Reads the network eid again, so it may also wait on the preference; a failure becomes Error
     * through the catch below.
     */
    private fun loadMore(conversationEid: String): Flow<ConversationThreadResult> = flow {
        emit(ConversationThreadResult.LoadingStarted)
        val hasMore = loadConversationMessagesUseCase.loadAll(getNetworkEid(), conversationEid, true)
        emit(ConversationThreadResult.LoadingFinished(hasMore))
    }.catch { emit(ConversationThreadResult.Error(it)) }

    companion object {
        private const val NETWORK_EID_KEY = "network_eid"
    }
}
