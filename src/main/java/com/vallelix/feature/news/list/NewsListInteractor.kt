/*
 * Turns a flow of news-list actions into a flow of results for the news list screen.
 * actionProcessor splits the incoming actions by type and merges one branch per type. Most
 * branches use transformLatest, so a newer action of that type cancels the work started by the
 * previous one. FetchNews branches use flatMapMerge instead, so several page fetches can run at
 * once. Data comes from the stored news, real-time creation events for the user id kept in shared
 * preferences, remote page fetches that are stored locally, and recipient group use cases.
 */
package com.vallelix.feature.news.list

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.api.websocket.NewsPayload
import com.vallelix.module.data.model.domain.HasStatusModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.SharedPreferenceRepository
import com.vallelix.storage.repository.news.NewsRepository
import com.vallelix.usecase.InitRecipientGroupsUseCase
import com.vallelix.usecase.LoadDefaultRecipientUseCase
import com.vallelix.usecase.news.FetchAndStoreNewsUseCase
import com.vallelix.usecase.news.ListenForNewsUpdateUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import timber.log.Timber

/**
 * Only the two recipient branches switch to the injected IO dispatcher; every other branch runs in
 * the collector's context.
 */
class NewsListInteractor @Inject constructor(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val newsUpdateUseCase: ListenForNewsUpdateUseCase,
    private val newsRepository: NewsRepository,
    private val fetchAndStoreNewsUseCase: FetchAndStoreNewsUseCase,
    private val initRecipientGroupsUseCase: InitRecipientGroupsUseCase,
    private val loadDefaultRecipientUseCase: LoadDefaultRecipientUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : CoInteractor<NewsListAction, NewsListResult> {

    /**
     * Emits one NewsUpdated per CREATED event that has a non-null eventType. Because of take(1), a
     * user id written to preferences later never opens a new subscription, so transformLatest here
     * never cancels an earlier one. This flow has no catch, so an error from the update stream
     * reaches the merged flow.
     */
    internal fun subscribeToRealTimeNewsAlerts(): Flow<NewsListResult> {
        return sharedPreferenceRepository.getFlow<String>("GLOBAL_USER_EID")
            .filterNotNull()
            // Only the first known user id is used
            .take(1)
            .transformLatest { networkEid ->
                emitAll(
                    newsUpdateUseCase.getNewsDuplicateUpdateFlow(networkEid, NewsPayload.Event.CREATED)
                        .mapNotNull { it.eventType }
                        .map { NewsListResult.NewsUpdated(it) }
                )
            }
    }

    /**
     * Re-emits every time the stored news matching the statuses changes. An empty result maps to
     * HasMore(true) rather than NewsLoaded(emptyList()), so an empty store reports that more pages
     * can be fetched instead of producing an empty list. After an error is logged, the flow
     * completes, so later database changes are not delivered until SubscribeToData arrives again.
     */
    internal fun subscribeToData(statuses: List<HasStatusModel.Status>): Flow<NewsListResult> {
        return newsRepository.getNewsFlow(statuses)
            .map {
                if (it.isEmpty()) {
                    NewsListResult.HasMore(true)
                } else {
                    NewsListResult.NewsLoaded(it)
                }
            }
            .catch { Timber.e(it) }
    }

    /**
     * A successful call emits true, HasMore, false; a failed call emits true, false, Error. The
     * default page of 0 is unused here because actionProcessor always passes the page from the
     * action.
     */
    private fun fetchNews(
        networkEid: String,
        page: Int = 0,
        status: HasStatusModel.Status,
        dateBefore: String?
    ): Flow<NewsListResult> {
        // The loading flag is set before the fetch and cleared after HasMore, or before the Error
        // when the fetch throws.
        return flow {
            emit(NewsListResult.IsLoadingStateUpdated(true))
            // The Boolean returned after the page is fetched and stored becomes the HasMore
            // result; the news itself reaches the screen through the subscribeToData flow.
            val hasMore = fetchAndStoreNewsUseCase.execute(networkEid, page, status, dateBefore)
            emit(NewsListResult.HasMore(hasMore))
            emit(NewsListResult.IsLoadingStateUpdated(false))
        }.catch {
            emit(NewsListResult.IsLoadingStateUpdated(false))
            emit(NewsListResult.Error(it))
        }
    }

    internal fun initRecipients(
        recipient: NewsListAction.InitRecipient
    ): Flow<NewsListResult> {
        // catch comes before flowOn, so both the use case and the error logging run on the IO
        // dispatcher; a failure is logged and the flow ends without a result.
        return initRecipientGroupsUseCase.executeCo(
            recipient.networkEid,
            MessageModel.Type.NEWS
        ).toTypedFlow<NewsListResult>().catch { Timber.e(it) }.flowOn(ioDispatcher)
    }

    internal fun loadDefaultRecipientGroups(
        recipient: NewsListAction.LoadDefaultRecipient
    ): Flow<NewsListResult> {
        // Each pair from the use case becomes DefaultRecipientLoaded(first, second). catch comes
        // after flowOn, so a failure is logged in the collector's context and the flow ends.
        return loadDefaultRecipientUseCase.executeCo(
            recipient.networkEid,
            MessageModel.Type.NEWS
        ).map { NewsListResult.DefaultRecipientLoaded(it.first, it.second) }
            .flowOn(ioDispatcher)
            .catch { Timber.e(it) }
    }

    override fun actionProcessor(
        action: Flow<NewsListAction>
    ): Flow<NewsListResult> {
        // With flatMapMerge, a FetchNews for page 2 that arrives while page 1 is still loading
        // runs alongside it, and results from both can interleave. A second SubscribeToData, by
        // contrast, cancels the first subscription and starts one with the new statuses. The
        // remaining branches map each action directly to one result.
        return merge(
            action.filterIsInstance<NewsListAction.SubscribeNewsAlert>()
                .transformLatest { emitAll(subscribeToRealTimeNewsAlerts()) },
            action.filterIsInstance<NewsListAction.SubscribeToData>()
                .transformLatest { (statuses) -> emitAll(subscribeToData(statuses)) },
            action.filterIsInstance<NewsListAction.FetchNews>()
                .flatMapMerge { news ->
                    fetchNews(
                        news.networkEid,
                        news.page,
                        news.status,
                        news.dateBefore
                    )
                },
            action.filterIsInstance<NewsListAction.InitRecipient>()
                .transformLatest { recipient -> emitAll(initRecipients(recipient)) },
            action.filterIsInstance<NewsListAction.EvaluateIfFetchFast>()
                .transformLatest { (networkEid, page, hasMore, items) ->
                    emit(
                        NewsListResult.FetchFast(
                            networkEid = networkEid,
                            page = page,
                            hasMore = hasMore,
                            items = items
                        )
                    )
                },
            action.filterIsInstance<NewsListAction.IsLoadingStateUpdated>().transformLatest { (isLoading) ->
                emit(
                    NewsListResult.IsLoadingStateUpdated(
                        isLoading
                    )
                )
            },
            action.filterIsInstance<NewsListAction.StartLoading>().transformLatest { emit(NewsListResult.StartLoading) },
            action.filterIsInstance<NewsListAction.ProcessRecipients>()
                .transformLatest { selectedRecipient -> emit(NewsListResult.ProcessRecipient(selectedRecipient)) },
            action.filterIsInstance<NewsListAction.LoadDefaultRecipient>()
                .transformLatest { recipient -> emitAll(loadDefaultRecipientGroups(recipient)) },
            action.filterIsInstance<NewsListAction.SelectFilter>()
                .transformLatest { emit(NewsListResult.OnFilterSelected(it.filterState)) },
            action.filterIsInstance<NewsListAction.OpenFilters>().transformLatest { emit(NewsListResult.OpenFilters) },
            action.filterIsInstance<NewsListAction.NavigateToComposeNews>()
                .transformLatest { emit(NewsListResult.OnNavigateToComposeNews) },
            action.filterIsInstance<NewsListAction.NavigateToEditNews>()
                .transformLatest { emit(NewsListResult.OnNavigateToEditNews(it.newsEid)) },
        )
    }
}
