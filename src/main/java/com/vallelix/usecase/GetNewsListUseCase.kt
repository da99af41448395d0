/*
 * Requests a page of news for a network from the message repository and relays service results,
 * cached results and failures to a caller's listener. The optional start date becomes a string
 * before the request; the anonymous collection listener forwards each callback unchanged.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.HasStatusModel
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.storage.repository.message.MessageRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GetNewsListUseCase(private val repository: MessageRepository) {

    /**
     * Locale.US keeps the output independent of the device locale; the pattern adds milliseconds
     * and a numeric zone offset such as +0000.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

    fun getNews(
        networkEid: String,
        fromDate: Date?,
        offset: Int,
        limit: Int,
        unreadOnly: Boolean,
        pinnedOnly: Boolean,
        status: HasStatusModel.Status,
        listener: Listener) {

        // A null fromDate passes null to the repository, not an empty string.
        val date = fromDate?.let { dateFormat.format(it) }

        repository.getNewsList(
            networkEid,
            date,
            offset,
            limit,
            unreadOnly,
            pinnedOnly,
            status,
            object : MessageRepository.NewsMessageCollectionListener {
                override fun onSuccess(messages: List<NewsModel>) {
                    listener.onSuccess(messages)
                }

                override fun onSuccessFromCache(messages: List<NewsModel>) {
                    listener.onSuccessFromCache(messages)
                }
            },
            listener::onFailure
        )
    }

    interface Listener {
        fun onSuccess(messages: List<NewsModel>)
        fun onSuccessFromCache(messages: List<NewsModel>)
        fun onFailure(throwable: Throwable)
    }

}
