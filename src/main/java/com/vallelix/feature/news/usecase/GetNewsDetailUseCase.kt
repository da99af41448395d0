/*
 * Loads one news message through the message repository, turns each result into a NewsModel and
 * passes it to a Listener, and can also mark the message as read. Both public entry points call
 * one private method and differ only in the markAsRead flag and the container set. Each result
 * comes with an origin. The listener receives every result, but a read mark is sent only for the
 * two final origins, and only when the loaded model is not already read.
 */
package com.vallelix.feature.news.usecase

import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.storage.repository.CacheOptions
import com.vallelix.storage.repository.message.MessageRepository
import com.vallelix.usecase.MarkMessageReadUseCase
import javax.inject.Inject

class GetNewsDetailUseCase @Inject constructor(
    private val repository: MessageRepository,
    private val markMessageReadUseCase: MarkMessageReadUseCase
) {

    fun getNewsDetails(
        networkEid: String,
        newsEid: String,
        cacheOptions: CacheOptions,
        listener: Listener,
        containerEids: Set<String> = setOf()
    ) {
        // This overload never marks the message as read. Container ids are passed through
        // unchanged, and they default to an empty set.
        getNewsDetails(
            networkEid = networkEid,
            newsEid = newsEid,
            cacheOptions = cacheOptions,
            markAsRead = false,
            listener = listener,
            containerEids = containerEids
        )
    }

    fun getNewsDetailsAndRead(networkEid: String, newsEid: String, cacheOptions: CacheOptions, listener: Listener) {
        // This entry point always uses an empty container set and asks for the read mark.
        getNewsDetails(
            networkEid = networkEid,
            newsEid = newsEid,
            cacheOptions = cacheOptions,
            markAsRead = true,
            listener = listener,
            containerEids = setOf()
        )
    }

    private fun getNewsDetails(
        networkEid: String,
        newsEid: String,
        cacheOptions: CacheOptions,
        markAsRead: Boolean,
        listener: Listener,
        containerEids: Set<String>
    ) {
        // The success lambda receives both the response and its origin. The failure lambda
        // receives the error. Both are handed straight to the listener.
        repository.getMessageDetails(
            networkEid,
            newsEid,
            containerEids,
            0,
            MessageRepository.MessageEmbedFlag.NEWS,
            cacheOptions,
            { response, origin ->
                val newsModel = NewsModel.fromLegacyMessage(response)
                // The listener is notified before any read mark is sent, so the model it gets
                // still carries the isRead value from this response.
                listener.onSuccess(newsModel, origin!!)
                if (markAsRead) {
                    // Only mark as read once a final result is available
                    when (origin) {
                        // Any other origin reaches the else branch and only notifies the listener.
                        MessageRepository.ResultOrigin.FROM_CACHE_FINAL,
                        MessageRepository.ResultOrigin.FROM_SERVICE -> markMessageRead(newsModel, newsEid, networkEid)
                        else -> Unit
                    }
                }
            },
            {
                // Failures are forwarded as they are and never trigger a read mark.
                listener.onFailure(it!!)
            }
        )
    }

    private fun markMessageRead(resource: NewsModel, newsEid: String, networkEid: String) {
        // The check uses the flag of the model just loaded, so a message that is already read
        // causes no mark-read call.
        if (!resource.isRead) {
            markMessageReadUseCase.markRead(networkEid, newsEid)
        }
    }

    /**
     * onSuccess may be called once for each result origin the repository reports, so
     * implementations should accept repeated calls for the same news item.
     */
    interface Listener {
        fun onSuccess(model: NewsModel, origin: MessageRepository.ResultOrigin)
        fun onFailure(error: Throwable)
    }
}
