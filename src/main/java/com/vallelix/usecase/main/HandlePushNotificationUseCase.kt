/*
 * Turns the extras of a push notification into a navigation target. invoke first makes sure the
 * app is on the push's network. It then has getPushMessageDetails pick the message ID, type and
 * embed flag. Journeys and conversations are routed straight away. Other types are fetched through
 * the repository's callback API, which is bridged into a coroutine on the IO dispatcher.
 * messageToNavigation then maps the result to a screen and may store it through dbHandler. Missing
 * or unknown data falls back to the alerts list, while a failed fetch or an unknown fetched type
 * throws FailedToLoadPushMessage to the caller.
 */
package com.vallelix.usecase.main

import com.vallelix.controller.externalnavigation.PushMessage
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.service.NavigationService
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.CacheOptions
import com.vallelix.storage.repository.message.MessageRepository
import com.vallelix.ui.activities.MainActivity
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.navigation.NavigateToAlertsList
import com.vallelix.ui.navigation.NavigateToCommentThread
import com.vallelix.ui.navigation.NavigateToConversation
import com.vallelix.ui.navigation.NavigateToEvent
import com.vallelix.ui.navigation.NavigateToJourney
import com.vallelix.ui.navigation.NavigateToNewsItem
import com.vallelix.ui.navigation.NavigateToPoll
import com.vallelix.ui.navigation.NavigateToTask
import com.vallelix.ui.navigation.NavigateToUpdate
import com.vallelix.usecase.SubmitStatusUseCase
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.Logger
import com.vallelix.util.SharedStorageUtils
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class HandlePushNotificationUseCase(
    private val sharedStorageUtils: SharedStorageUtils,
    private val messageRepository: MessageRepository,
    private val submitStatusUseCase: SubmitStatusUseCase,
    private val navigationService: NavigationService,
    private val logger: Logger,
    private val analyticsWrapper: AnalyticsWrapper,
    private val dbHandler: IDBHandler,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Returns NavigateToAlertsList when the push has no network ID, an unknown type or no usable
     * message ID. It can throw FailedToLoadPushMessage from getMessageDetails or
     * messageToNavigation.
     */
    suspend operator fun invoke(extra: PushMessage.Extra): NavigateTo {
        val currentNetworkEid = sharedStorageUtils.networkEid
        val pushNetworkEid = extra.networkEid
        if (pushNetworkEid.isNullOrEmpty()) {
            logger.report("Push message networkEID is empty.")
            return NavigateToAlertsList
        }
        // The Offline status is submitted for the current network before
        // setNetworkEidAndClearState receives the push's network, so the status goes to the
        // network being left.
        if (currentNetworkEid != pushNetworkEid) {
            submitStatusUseCase.execute(SubmitStatusUseCase.UserStatus.Offline(currentNetworkEid))
            navigationService.setNetworkEidAndClearState(pushNetworkEid)
        }
        // A null result means an unknown type, or a news, comment or event push whose ID field was
        // null.
        val (pushMessageEid, messageType, embedFlag) = getPushMessageDetails(
            pushNetworkEid,
            extra,
            extra.pushMessageType,
            extra.type
        ) ?: return NavigateToAlertsList
        // Update, poll, task, journey and conversation copy nullable IDs straight from the extras,
        // so the empty check must come first. Journey and conversation get a null embed flag,
        // which is why they are handled before the null-flag check.
        if (pushMessageEid.isNullOrEmpty()) {
            return NavigateToAlertsList
        } else if (messageType == "journey") {
            return getNavigationForJourney(pushMessageEid)
        } else if (messageType == "conversation") {
            return NavigateToConversation(pushMessageEid)
        } else if (embedFlag == null) {
            logger.report("embedFlag is unexpectedly null when handling push notifications")
            return NavigateToAlertsList
        }
        // The same embed flag is passed on so messageToNavigation can tell whether a full copy was
        // fetched and is worth storing.
        getMessageDetails(pushNetworkEid, pushMessageEid, embedFlag).let {
            return messageToNavigation(it, embedFlag)
        }
    }

    /**
     * Logs the click analytics event with the journey ID before returning the journey target.
     */
    private fun getNavigationForJourney(journeyEid: String): NavigateTo {
        analyticsWrapper.logEvent(
            event = Event.SimpleEvent(
                "[EJ] Click on push notification",
                Collections.singletonMap("Journey ID", journeyEid)
            ),
            false
        )
        return NavigateToJourney(journeyEid)
    }

    private fun getPushMessageDetails(
        networkEid: String,
        extra: PushMessage.Extra,
        pushMessageType: String?,
        type: String?
    ): PushMessageDetails? {
        // pushMessageType wins over type. If it names an unknown value, the else branch retries
        // with it set to null, so type is used. For example, pushMessageType "x" with type "news"
        // resolves as "news" on the second pass.
        val pushInstanceType = pushMessageType ?: type
        return when (pushInstanceType) {
            "news" -> {
                extra.messageEid?.let {
                    PushMessageDetails(
                        messageEid = it,
                        messageType = pushInstanceType,
                        embedFlag = MessageRepository.MessageEmbedFlag.CONCISE_MESSAGE_CONCISE_PARENT
                    )
                }
            }
            "comment" -> {
                extra.commentEid?.let {
                    PushMessageDetails(
                        messageEid = it,
                        messageType = pushInstanceType,
                        // client needs to know the embedded parent to be able to do
                        // the deep linking back to the parent message
                        embedFlag = MessageRepository.MessageEmbedFlag.FULL_MESSAGE_FULL_PARENT
                    )
                }
            }
            "update", "poll", "task" -> {
                // The flag depends on which field was used. When the type came from type (the
                // fallback), both the message and its parent are requested in full; otherwise only
                // the message is.
                PushMessageDetails(
                    messageEid = extra.messageEid,
                    messageType = pushInstanceType,
                    embedFlag = if (pushMessageType == null) {
                        MessageRepository.MessageEmbedFlag.FULL_MESSAGE_FULL_PARENT
                    } else {
                        MessageRepository.MessageEmbedFlag.FULL_MESSAGE
                    }
                )
            }
            "event" -> {
                extra.messageEid?.let {
                    PushMessageDetails(
                        messageEid = it,
                        messageType = pushInstanceType,
                        embedFlag = MessageRepository.MessageEmbedFlag.EVENT
                    )
                }
            }
            "journey" -> {
                PushMessageDetails(
                    messageEid = extra.journeyEid,
                    messageType = pushInstanceType,
                    embedFlag = null
                )
            }
            "conversation" -> {
                PushMessageDetails(
                    messageEid = extra.conversationEid,
                    messageType = pushInstanceType,
                    embedFlag = null
                )
            }
            else -> {
                // The recursion ends after at most one retry, because the second call has
                // pushMessageType null and so ends here with null.
                if (pushMessageType != null) {
                    getPushMessageDetails(networkEid, extra, null, type)
                } else {
                    Logger.debug(
                        MainActivity.TAG,
                        "Unknown pushMessageType in the push bundle: $type"
                    )
                    null
                }
            }
        }
    }

    private suspend fun getMessageDetails(
        networkEid: String,
        pushMessageEid: String,
        embedFlag: MessageRepository.MessageEmbedFlag
    ): MessageResponse = withContext(ioDispatcher) {
        // Resumes with the fetched message or with FailedToLoadPushMessage. The repository must
        // call at most one listener once, since a continuation can be resumed only once.
        suspendCoroutine { c ->
            messageRepository.getMessageDetails(
                networkEid = networkEid,
                messageEid = pushMessageEid,
                rsvpLimit = 0,
                embedFlag = embedFlag,
                cacheOption = CacheOptions.UPDATE_ONLY,
                listener = { message, _ -> c.resume(message) },
                errorListener = { c.resumeWithException(FailedToLoadPushMessage()) }
            )
        }
    }

    /**
     * A comment that has an embedded parent is redirected to that parent. docType, eid and
     * relevantMessage then describe the parent, and the comment's parentComment is kept for the
     * thread target.
     */
    private fun messageToNavigation(message: MessageResponse, embedFlag: MessageRepository.MessageEmbedFlag): NavigateTo {
        var docType = message.messageType
        var eid = message.eid
        var relevantMessage: MessageResponse = message
        var parentComment: MessageResponse.ParentComment? = null
        var relevantMessageIsParent = false
        message.embedded?.parent?.let {
            if (docType == "comment") {
                parentComment = message.parentComment
                relevantMessage = it
                docType = it.messageType
                eid = relevantMessage.eid
                relevantMessageIsParent = true
            }
        }

        when {
            // The !! is needed because parentComment is a local var modified inside the let
            // lambda, so Kotlin cannot smart-cast it. If the comment's parentComment was null,
            // routing falls through to the branches below using the parent's type and ID.
            parentComment != null -> return NavigateToCommentThread(parentComment!!.eid, eid, true)
            docType == "news" -> {
                // The message is stored only when a full copy was fetched. A push of type "news"
                // uses the concise flag, so it is never stored. News reached as a comment's parent
                // with FULL_MESSAGE_FULL_PARENT is stored.
                if (isFullMessageRequested(relevantMessageIsParent, embedFlag)) {
                    dbHandler.addMessage(relevantMessage)
                }
                return NavigateToNewsItem(eid)
            }
            docType == "poll" -> return NavigateToPoll(eid)
            docType == "task" -> return NavigateToTask(eid)
            docType == "event" -> return NavigateToEvent(eid)
            // Both "update" and "app_update" open the update screen.
            docType == "update" || docType == "app_update" -> {
                if (isFullMessageRequested(relevantMessageIsParent, embedFlag)) {
                    dbHandler.addMessage(relevantMessage)
                }
                return NavigateToUpdate(eid)
            }
            else -> Logger.error(
                MainActivity.TAG,
                "Unknown messageType in the push bundle: $docType",
                null
            )
        }

        // Reached only from the else branch, because every other branch returns.
        throw FailedToLoadPushMessage()
    }

    /**
     * FULL_MESSAGE_FULL_PARENT always counts as full. FULL_MESSAGE counts only when the routed
     * message is the fetched one and not its embedded parent. For example, a comment fetched with
     * FULL_MESSAGE that was redirected to its parent gives false.
     */
    private fun isFullMessageRequested(relevantMessageIsParent: Boolean, embedFlag: MessageRepository.MessageEmbedFlag) = ((embedFlag == MessageRepository.MessageEmbedFlag.FULL_MESSAGE_FULL_PARENT) || (!relevantMessageIsParent && embedFlag == MessageRepository.MessageEmbedFlag.FULL_MESSAGE))

    /**
     * messageEid is nullable because several branches copy nullable extras. embedFlag is null only
     * for journey and conversation.
     */
    private data class PushMessageDetails(
        val messageEid: String?,
        val messageType: String,
        val embedFlag: MessageRepository.MessageEmbedFlag?
    )

    /**
     * Extends Throwable rather than Exception, so a caller catching only Exception will not catch
     * it.
     */
    class FailedToLoadPushMessage : Throwable()
}
