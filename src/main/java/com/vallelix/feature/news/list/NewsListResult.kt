/*
 * Declares the closed set of outcomes the news list can produce, each a Result from the rx
 * view-model layer. Most carry the data behind one state change, such as loaded items, a thrown
 * error, paging flags, the chosen filter or the default recipient. Others only signal navigation
 * or a filter sheet opening. Because the class is sealed, a when over it can cover every case
 * without an else branch.
 */
package com.vallelix.feature.news.list

import com.vallelix.module.data.model.api.websocket.NewsPayload
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.viewmodel.rx.Result

sealed class NewsListResult : Result {
    /**
     * Contains the loaded list of [NewsModel].
     */
    data class NewsLoaded(val news: List<NewsModel>) : NewsListResult()

    /**
     * Carries only the websocket event type, not the changed news item.
     */
    data class NewsUpdated(val eventType: NewsPayload.EventType) : NewsListResult()

    /**
     * Contains a [Throwable] as error result.
     */
    data class Error(val throwable: Throwable) : NewsListResult()

    data class HasMore(val hasMore: Boolean) : NewsListResult()

    data class IsLoadingStateUpdated(val isLoading: Boolean) : NewsListResult()

    data class OnFilterSelected(val filterState: NewsListFilterState) : NewsListResult()

    /**
     * The recipient group is nullable, so consumers must handle having no default group.
     */
    data class DefaultRecipientLoaded(
        val recipientGroupModel: RecipientGroupModel?,
        val isSingleRecipient: Boolean
    ) : NewsListResult()

    data class OnNavigateToEditNews(val newsEid: String) : NewsListResult()

    /**
     * Gives the object a fixed string form equal to its own name.
     */
    data object OpenFilters : NewsListResult() {
        override fun toString() = "OpenFilters"
    }

    data object OnNavigateToComposeNews : NewsListResult() {
        override fun toString() = "OnNavigateToComposeNews"
    }

    data object StartLoading : NewsListResult()

    /**
     * Bundles one fetch's network eid, page number, hasMore flag and items in a single result,
     * unlike the separate NewsLoaded and HasMore results.
     */
    data class FetchFast(
        val networkEid: String,
        val page: Int,
        val hasMore: Boolean,
        val items: List<NewsModel>,
    ) : NewsListResult()

    /**
     * Wraps the whole ProcessRecipients action rather than copying its fields out.
     */
    data class ProcessRecipient(val selectedRecipient: NewsListAction.ProcessRecipients) : NewsListResult()
}
