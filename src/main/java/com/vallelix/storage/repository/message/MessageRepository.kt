/*
 * Declares the message operations, each reporting through a single-method listener plus the shared
 * ErrorListener. The operations are detail lookups with cache control, creating and editing
 * messages, flag changes, likes, read marks, subscriptions, comments, files, RSVPs, cancelling or
 * reinstating events, and deletion. loadMessageDetails is the only member that returns its result
 * directly instead of through a callback. A few calls report failures only:
 * updateMessageLikeStatus and updateMessageRead take just an ErrorListener, and
 * updateMessageMarkedRead takes no listener at all.
 */
package com.vallelix.storage.repository.message

import com.vallelix.module.data.model.api.request.EditedMessageRequest
import com.vallelix.module.data.model.api.request.NewMessageRequest
import com.vallelix.module.data.model.api.response.ApiResponse
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.storage.repository.CacheOptions

/**
 * Messages through the callback API of the web service, mirrored into the local database.
 * Results and errors arrive only through the listeners.
 */
interface MessageRepository {

    /** Which related objects and fields a message request embeds (see MessageDetailEmbedProvider). */
    enum class MessageEmbedFlag {
        /**
         * The flag is handed to getMessageDetails and loadMessageDetails to choose how much of a
         * message and its parent comes back, from MESSAGE_MINIMUM up to FULL_MESSAGE_FULL_PARENT.
         */
        MESSAGE_MINIMUM,
        NORMAL,
        PREVIEW,
        FULL_MESSAGE,
        FULL_MESSAGE_FULL_PARENT,
        CONCISE_MESSAGE_CONCISE_PARENT,
        EVENT,
        NEWS,
    }

    /** Where a delivered message comes from; a preliminary cached result is followed by the service one. */
    enum class ResultOrigin {
        /**
         * Passed with every MessageCacheListener delivery so a caller can tell cached data from a
         * fresh service answer.
         */
        FROM_CACHE_PRELIMINARY,
        FROM_CACHE_FINAL,
        FROM_SERVICE,
    }

    /**
     * Bundles the three values updateRsvpStatus needs. That method takes no separate network or
     * event arguments and signals success through a plain Runnable.
     */
    data class MessageRsvpStatusParams(
        val networkEid: String,
        val eventEid: String,
        val status: MessageResponse.RsvpStatus,
    )

    /**
     * A FROM_CACHE_PRELIMINARY delivery is followed by the service result, so onSuccess can run
     * more than once for one getMessageDetails call; check origin before treating a call as the
     * last one.
     */
    fun interface MessageCacheListener {
        fun onSuccess(message: MessageResponse, origin: ResultOrigin)
    }

    /**
     * The listener gets the raw ApiResponse rather than a MessageResponse, and updatedParent is
     * nullable, so a successful creation may arrive without a parent message.
     */
    fun interface MessageCreationListener {
        fun onSuccess(response: ApiResponse, updatedParent: MessageResponse?)
    }

    fun interface MessageUpdateListener {
        fun onSuccess()
    }

    fun interface MessageCollectionListener {
        fun onSuccess(messages: List<MessageResponse>)
    }

    fun interface EventCancelListener {
        fun onSuccess()
    }

    fun interface EventReinstateListener {
        fun onSuccess()
    }

    fun interface MessageDeletedListener {
        fun onSuccess()
    }

    fun interface ErrorListener {
        fun onFailure(error: Throwable)
    }

    /**
     * Same as the overload below but without tab eids, so a fetched message is not filed under any
     * container.
     */
    fun getMessageDetails(
        networkEid: String,
        messageEid: String,
        rsvpLimit: Int,
        embedFlag: MessageEmbedFlag,
        cacheOption: CacheOptions,
        listener: MessageCacheListener,
        errorListener: ErrorListener,
    )

    /** As above; a fetched message is also stored under the given tab (container) eids. */
    fun getMessageDetails(
        networkEid: String,
        messageEid: String,
        tabEids: Set<String>,
        rsvpLimit: Int,
        embedFlag: MessageEmbedFlag,
        cacheOption: CacheOptions,
        listener: MessageCacheListener,
        errorListener: ErrorListener,
    )

    /**
     * The request body is a NewMessageRequest, whereas edits use EditedMessageRequest through
     * updateMessage.
     */
    fun createMessage(networkEid: String, newMessage: NewMessageRequest, listener: MessageCreationListener, errorListener: ErrorListener)

    fun updateMessage(
        networkEid: String,
        messageEid: String,
        messageRequest: EditedMessageRequest,
        listener: MessageUpdateListener,
        errorListener: ErrorListener,
    )

    /**
     * This call and updateMessageLocked each change one boolean flag, and success carries no data
     * back to the listener.
     */
    fun updateMessageCommentable(
        networkEid: String,
        messageEid: String,
        isCommentable: Boolean,
        listener: MessageUpdateListener,
        errorListener: ErrorListener,
    )

    fun updateMessageLocked(networkEid: String, messageEid: String, isLocked: Boolean, listener: MessageUpdateListener, errorListener: ErrorListener)

    /**
     * Pages through the files of one container by offset and limit, while getRecentFiles below
     * takes only a limit and no container.
     */
    fun getFiles(networkEid: String, containerEid: String, offset: Int, limit: Int, listener: MessageCollectionListener, errorListener: ErrorListener)

    fun getRecentFiles(networkEid: String, limit: Int, listener: MessageCollectionListener, errorListener: ErrorListener)

    /** The cached copy only; events are looked up in the events table. */
    fun loadMessageDetails(messageEid: String, embedFlag: MessageEmbedFlag): MessageResponse?

    fun updateMessageLikeStatus(networkEid: String, messageEid: String, isLiked: Boolean, errorListener: ErrorListener)

    fun updateMessageSubscription(
        networkEid: String,
        messageEid: String,
        isSubscribed: Boolean,
        listener: MessageUpdateListener,
        errorListener: ErrorListener,
    )

    /**
     * Only failures are reported here. updateMessageMarkedRead below reports neither success nor
     * failure.
     */
    fun updateMessageRead(networkEid: String, messageEid: String, errorListener: ErrorListener)

    /** Fire-and-forget; the cached read flag is set once the service answers. */
    fun updateMessageMarkedRead(networkEid: String, messageEid: String)

    /**
     * Comments come back as MessageResponse items under parentEid, paged by offset and limit like
     * getFiles.
     */
    fun getMessageComments(networkEid: String, parentEid: String, offset: Int, limit: Int, listener: MessageCollectionListener, errorListener: ErrorListener)

    /**
     * All arguments except the two callbacks travel inside params; see MessageRsvpStatusParams.
     */
    fun updateRsvpStatus(params: MessageRsvpStatusParams, listener: Runnable, errorListener: ErrorListener)

    /**
     * Cancel and reinstate each have their own payload-free listener type, so the two callbacks
     * cannot be swapped by mistake.
     */
    fun cancelEvent(networkEid: String, messageEid: String, listener: EventCancelListener, errorListener: ErrorListener)

    fun reinstateEvent(networkEid: String, messageEid: String, listener: EventReinstateListener, errorListener: ErrorListener)

    fun deleteMessage(networkEid: String, messageEid: String, listener: MessageDeletedListener, errorListener: ErrorListener)
}
