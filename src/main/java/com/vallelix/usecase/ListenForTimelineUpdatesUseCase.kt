/*
 * Turns timeline notifications for one network, group or user into local message updates. execute
 * returns a flow that never emits. Collecting it registers a listener with the watcher, which
 * stays active until the collector cancels, and then the watcher is destroyed. Each JSON event
 * goes to handleEvent in its own coroutine. Depending on the event name, it reloads messages,
 * reloads pinned messages, removes a stored message or runs the delete use case.
 */
package com.vallelix.usecase

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.service.TimelineWatcher
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.CacheOptions
import com.vallelix.storage.repository.message.MessageRepository
import com.vallelix.util.Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class ListenForTimelineUpdatesUseCase @Inject constructor(
    private val dbHandler: IDBHandler,
    private val timelineWatcher: TimelineWatcher,
    private val messageRepository: MessageRepository,
    private val deleteMessageUseCaseRx: DeleteMessageUseCaseRx,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
    private val logger: Logger,
    private val loadPinnedMessagesUseCase: LoadPinnedMessagesUseCase
) {

    /**
     * Collecting only keeps the subscription open, and its work runs on the injected IO
     * dispatcher.
     */
    fun execute(networkEid: String, groupEid: String?, userEid: String?): Flow<Unit> {
        return subscribeForEvents(timelineWatcher, networkEid, groupEid, userEid)
            .flowOn(dispatcher)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun subscribeForEvents(
        watcher: TimelineWatcher,
        networkEid: String,
        groupEid: String?,
        userEid: String?
    ): Flow<Unit> = callbackFlow {
        // The new scope carries the producer's job, so cancelling the flow also cancels the
        // pending suspension below.
        CoroutineScope(coroutineContext).launch {
            // Never resumed, so the watch stays active until the flow is cancelled.
            suspendCancellableCoroutine<Unit> {
                // Each event gets its own child coroutine, so a slow or failing event does not
                // block the watcher's callback, and failures are logged rather than closing the
                // flow.
                val listener: (JSONObject) -> Unit = {
                    launch {
                        runCatching {
                            handleEvent(it, networkEid)
                        }.onFailure {
                            logger.report("Error handling NotificationBus event", it)
                        }
                    }
                }

                // Group wins when both ids are given, so groupEid "g" and userEid "u" watch a
                // GROUP timeline; with neither, NETWORK.
                val type = when {
                    groupEid != null -> TimelineType.GROUP
                    userEid != null -> TimelineType.USER
                    else -> TimelineType.NETWORK
                }

                watcher.watch(
                    listener,
                    type,
                    networkEid,
                    groupEid,
                    userEid
                )
            }
        }

        // This destroys the injected watcher, the same instance that execute passed in as watcher.
        awaitClose {
            timelineWatcher.destroy()
        }
    }

    suspend fun handleEvent(json: JSONObject, networkEid: String) {
        val event = json.optString("event")
        val messageEid = json.optString("message")
        val parentComment = json.optString("parentComment")

        // optString yields an empty string for absent keys, so events lacking a name or message id
        // are dropped.
        if (event.isEmpty() || messageEid.isEmpty())
            return

        // Without a parent field, the message is its own parent, e.g.
        // {"event":"like","message":"m1"} reloads m1.
        val parentEid = json.optString("parent").ifEmpty { messageEid }
        when (event) {
            "create", "update", "toggleLike", "like", "unlike", "rsvp" -> {
                loadMessage(parentEid, networkEid)
                if (parentComment.isNotEmpty()) loadMessage(parentComment, networkEid)
            }
            "pin" -> {
                loadPinnedMessages(networkEid)
            }
            "unpin" -> {
                // If the stored oldest message has this parent's eid, the message is removed
                // locally instead of reloaded.
                if (dbHandler.getOldestMessage()?.eid == parentEid) {
                    dbHandler.removeMessage(messageEid)
                } else {
                    loadMessage(parentEid, networkEid)
                }
            }
            "delete" -> runCatching {
                val messageType = MessageModel.Type.Companion.fromLegacy(dbHandler.getMessage(messageEid)!!.messageType)
                // blockingAwait holds the current thread until the Rx completable finishes.
                deleteMessageUseCaseRx.execute(networkEid, messageEid, messageType, true).blockingAwait()
            }
        }
    }

    private suspend fun loadPinnedMessages(networkEid: String) {
        loadPinnedMessagesUseCase.execute(networkEid)
    }

    private fun loadMessage(messageEid: String, networkEid: String) {
        // Both callbacks ignore their results, so this call returns nothing to the caller, and any
        // effect is left to the repository.
        messageRepository.getMessageDetails(
            networkEid,
            messageEid,
            0,
            MessageRepository.MessageEmbedFlag.FULL_MESSAGE,
            CacheOptions.UPDATE_ONLY,
            { _, _ -> },
            { _ -> }
        )
    }
}
