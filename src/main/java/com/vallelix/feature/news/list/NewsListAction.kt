package com.vallelix.feature.news.list

import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.domain.HasStatusModel
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.viewmodel.rx.Action

/**
 * What the news list screen asks its interactor to do.
 */
sealed class NewsListAction : Action {
    data object SubscribeNewsAlert : NewsListAction()

    /** Listens to the stored news with these statuses. */
    data class SubscribeToData(val status: List<HasStatusModel.Status>) : NewsListAction()

    /** page is the offset into the list; dateBefore is the creation date of the last item shown. */
    data class FetchNews(
        val networkEid: String,
        val page: Int,
        val status: HasStatusModel.Status,
        val dateBefore: String?,
    ) : NewsListAction()

    data class InitRecipient(val networkEid: String) : NewsListAction()
    data class LoadDefaultRecipient(val networkEid: String) : NewsListAction()
    data class ProcessRecipients(val groups: List<GroupResponse>) : NewsListAction()
    data class EvaluateIfFetchFast(
        val networkEid: String,
        val page: Int,
        val hasMore: Boolean,
        val items: List<NewsModel>,
    ) : NewsListAction()

    data class IsLoadingStateUpdated(val isLoading: Boolean) : NewsListAction()
    data object StartLoading : NewsListAction()
    data class SelectFilter(val filterState: NewsListFilterState) : NewsListAction()
    data object OpenFilters : NewsListAction()
    data object NavigateToComposeNews : NewsListAction()
    data class NavigateToEditNews(val newsEid: String) : NewsListAction()
}
