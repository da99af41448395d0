/*
 * Loads one news message through the message repository, converts it to a NewsModel and reports it
 * to a listener, optionally marking it read afterwards. Both public entry points call the private
 * overload, which differs only in the markAsRead flag and the container eids passed on. The
 * listener hears every success callback the repository makes, whatever its origin.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.storage.repository.CacheOptions
import com.vallelix.storage.repository.message.MessageRepository
import javax.inject.Inject

class GetNewsDetailUseCase @Inject constructor(
    private val repository: MessageRepository,
    private val markMessageReadUseCase: MarkMessageReadUseCase
) {

    /**
     * JvmOverloads lets Java callers omit containerEids, which then defaults to an empty set.
     */
    @JvmOverloads
    fun getNewsDetails(
        networkEid: String,
        newsEid: String,
        cacheOptions: CacheOptions,
        listener: Listener,
        containerEids: Set<String> = emptySet()) {
        getNewsDetails(networkEid, newsEid, cacheOptions, false, listener, containerEids)
    }

    fun getNewsDetailsAndRead(
        networkEid: String,
        newsEid: String,
        cacheOptions: CacheOptions,
        listener: Listener) {
        getNewsDetails(networkEid, newsEid, cacheOptions, true, listener, emptySet())
    }

    private fun getNewsDetails(
        networkEid: String,
        newsEid: String,
        cacheOptions: CacheOptions,
        markAsRead: Boolean,
        listener: Listener,
        containerEids: Set<String>) {
        repository.getMessageDetails(
            networkEid,
            newsEid,
            containerEids,
            0,
            MessageRepository.MessageEmbedFlag.NEWS,
            cacheOptions,
            { message: MessageResponse, resultOrigin ->
            val newsModel = NewsModel.fromLegacyMessage(message)
            // The listener runs before marking, so an exception thrown from onSuccess skips the
            // read call.
            listener.onSuccess(newsModel, resultOrigin)
            // Only FROM_CACHE_FINAL and FROM_SERVICE lead to marking; any other origin leaves the
            // message untouched, and markAsRead false skips this step entirely.
            if(markAsRead) when(resultOrigin) {
                MessageRepository.ResultOrigin.FROM_CACHE_FINAL,
                MessageRepository.ResultOrigin.FROM_SERVICE -> markMessageRead(newsModel, newsEid, networkEid)
                else -> {}
            }
        },
            listener::onFailure)
    }

    private fun markMessageRead(newsModel: NewsModel, newsEid: String, networkEid: String) {
        // An already read model makes no call, so loading a read message again does not mark it a
        // second time.
        if(newsModel.isRead.not())
            markMessageReadUseCase.markRead(networkEid, newsEid)
    }

    interface Listener {
        fun onSuccess(newsModel: NewsModel, resultOrigin: MessageRepository.ResultOrigin)
        fun onFailure(throwable: Throwable)
    }


}
