/*
 * Turns screen calls into NewsListAction posts for the interactor and folds the NewsListResult
 * replies into NewsListState. init must run first, because fetching and recipient calls read
 * networkEid. The status sent with fetches is set through setFilterState, while the filter shown
 * in the state changes through onFilterSelected; the two are not linked here.
 */
package com.vallelix.feature.news.list

import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.domain.HasStatusModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject

/**
 * The news list of one network, filtered by status (published by default). Composing is allowed
 * when a default recipient group is found for news.
 */
@HiltViewModel
class NewsListViewModel @Inject constructor(
    interactor: NewsListInteractor,
    private val newsListMapper: NewsListMapper,
) : CoViewModel<NewsListAction, NewsListResult, NewsListState>(interactor) {

    /** Set by init; the other calls read it. */
    private lateinit var networkEid: String
    /**
     * Status sent by fetchNews and loadMore; it changes only through setFilterState.
     */
    private var status = HasStatusModel.Status.PUBLISHED

    /**
     * hasMore starts true, and composing stays undecided until a DefaultRecipientLoaded result
     * sets isComposingAllowed.
     */
    override fun getDefaultState() = NewsListState(
        newsList = emptyList(),
        isLoading = false,
        hasMore = true,
        filterState = NewsListFilterState.PUBLISHED,
        recipientGroupModel = null,
        isSingleRecipient = false,
        isComposingAllowed = OneShot.empty(),
        openFilters = OneShot.empty(),
        onNavigateToComposeNews = OneShot.empty(),
        onNavigateToEditNews = OneShot.empty(),
        updateEvent = OneShot.empty(),
        error = OneShot.empty(),
    )

    /**
     * Each result replaces only its own fields, and one-off events get a new OneShot so they are
     * handled once. Selecting the filter already shown returns the state unchanged, so the list is
     * not cleared; FetchFast and ProcessRecipient leave the state as it is.
     */
    override fun stateReducer() = { state: NewsListState, result: NewsListResult ->
        when (result) {
            is NewsListResult.NewsLoaded -> state.copy(newsList = result.news)
            is NewsListResult.NewsUpdated -> state.copy(updateEvent = OneShot(result.eventType))
            is NewsListResult.Error -> state.copy(error = OneShot(result.throwable))
            is NewsListResult.HasMore -> state.copy(hasMore = result.hasMore)
            is NewsListResult.IsLoadingStateUpdated -> state.copy(isLoading = result.isLoading)
            // StartLoading only turns the flag on; IsLoadingStateUpdated can set it either way.
            NewsListResult.StartLoading -> state.copy(isLoading = true)
            // Another filter shows other news: the list empties until its data arrives.
            is NewsListResult.OnFilterSelected ->
                if (result.filterState == state.filterState) state
                else state.copy(filterState = result.filterState, newsList = emptyList(), hasMore = true)
            is NewsListResult.DefaultRecipientLoaded -> state.copy(
                recipientGroupModel = result.recipientGroupModel,
                isSingleRecipient = result.isSingleRecipient,
                isComposingAllowed = OneShot(result.recipientGroupModel != null),
            )
            is NewsListResult.OnNavigateToEditNews -> state.copy(onNavigateToEditNews = OneShot(result))
            // OneShot(Unit) marks a new event even though its value carries nothing.
            NewsListResult.OpenFilters -> state.copy(openFilters = OneShot(Unit))
            NewsListResult.OnNavigateToComposeNews -> state.copy(onNavigateToComposeNews = OneShot(Unit))
            is NewsListResult.FetchFast, is NewsListResult.ProcessRecipient -> state
        }
    }

    /**
     * Must run before any call that reads networkEid; otherwise the lateinit property throws.
     */
    fun init(networkEid: String) {
        this.networkEid = networkEid
    }

    fun subscribeToNewsLiveAlerts() = postAction(NewsListAction.SubscribeNewsAlert)

    /** Drafts also list the duplicated news (NewsListMapper.mapToListOfStatuses). */
    fun subscribeToData(status: HasStatusModel.Status) =
        postAction(NewsListAction.SubscribeToData(newsListMapper.mapToListOfStatuses(status)))

    /**
     * Changes only what later fetches ask for; it posts nothing and leaves filterState in the
     * state untouched.
     */
    fun setFilterState(status: HasStatusModel.Status) {
        this.status = status
    }

    /** Fetches the first page of the current filter. */
    fun fetchNews() = postAction(NewsListAction.FetchNews(networkEid, 0, status, null))

    /** Fetches the page after the offset, older than the last item shown. */
    fun loadMore(offset: Int, lastCreatedDate: Date?) =
        postAction(NewsListAction.FetchNews(networkEid, offset, status, lastCreatedDate?.toInstant()?.toString()))

    fun initRecipient() = postAction(NewsListAction.InitRecipient(networkEid))

    fun loadDefaultRecipient() = postAction(NewsListAction.LoadDefaultRecipient(networkEid))

    /** The groups are known now, so the default recipient can be found. */
    fun onRecipientGroupsInitialized(groups: List<GroupResponse>) {
        // An empty group list never starts the default recipient lookup, so isComposingAllowed
        // stays unset.
        if (groups.isNotEmpty()) loadDefaultRecipient()
    }

    fun onFilterSelected(filterState: NewsListFilterState) = postAction(NewsListAction.SelectFilter(filterState))

    fun openFilters() = postAction(NewsListAction.OpenFilters)

    fun navigateToComposeNews() = postAction(NewsListAction.NavigateToComposeNews)

    fun navigateToEditNews(newsEid: String) = postAction(NewsListAction.NavigateToEditNews(newsEid))
}
