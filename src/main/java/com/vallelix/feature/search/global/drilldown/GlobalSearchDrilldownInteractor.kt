/*
 * Runs the drilldown search for one result type as flows of results. SubmitQuery stores the text
 * in queryStateFlow. Load and LoadMore wait for a query and ask GlobalSearchForAllResultsUseCase
 * for a page, reporting only loading and whether more pages follow. Subscribe streams the stored
 * results from GlobalSearchAllResultsRepository, together with the search feedback toggle and the
 * localized business unit and department names. Taps on hits become Navigate results, after a
 * lookup in the stored results for documents, images and videos and a storage permission check for
 * documents. Searches, subscriptions and navigations turn their failures into Error results.
 */
package com.vallelix.feature.search.global.drilldown

import android.Manifest
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.feature.search.global.SearchItemUiModel.SearchItemType.BUSINESS_UNIT
import com.vallelix.feature.search.global.SearchItemUiModel.SearchItemType.COMMENT
import com.vallelix.feature.search.global.SearchItemUiModel.SearchItemType.DEPARTMENT
import com.vallelix.feature.search.global.SearchItemUiModel.SearchItemType.DOCUMENT
import com.vallelix.feature.search.global.SearchItemUiModel.SearchItemType.EVENT
import com.vallelix.feature.search.global.SearchItemUiModel.SearchItemType.GROUP
import com.vallelix.feature.search.global.SearchItemUiModel.SearchItemType.IMAGE
import com.vallelix.feature.search.global.SearchItemUiModel.SearchItemType.NEWS
import com.vallelix.feature.search.global.SearchItemUiModel.SearchItemType.POLL
import com.vallelix.feature.search.global.SearchItemUiModel.SearchItemType.PRIVATE_MESSAGE
import com.vallelix.feature.search.global.SearchItemUiModel.SearchItemType.UNKNOWN
import com.vallelix.feature.search.global.SearchItemUiModel.SearchItemType.UPDATE
import com.vallelix.feature.search.global.SearchItemUiModel.SearchItemType.USER
import com.vallelix.feature.search.global.SearchItemUiModel.SearchItemType.VIDEO
import com.vallelix.feature.search.global.SearchNavigation
import com.vallelix.feature.search.global.drilldown.GlobalSearchDrilldownAction.Load
import com.vallelix.feature.search.global.drilldown.GlobalSearchDrilldownAction.LoadMore
import com.vallelix.feature.search.global.drilldown.GlobalSearchDrilldownAction.NavigateToDetail
import com.vallelix.feature.search.global.drilldown.GlobalSearchDrilldownAction.NavigateToFeedback
import com.vallelix.feature.search.global.drilldown.GlobalSearchDrilldownAction.SubmitQuery
import com.vallelix.feature.search.global.drilldown.GlobalSearchDrilldownAction.Subscribe
import com.vallelix.feature.search.global.toDomainModel
import com.vallelix.feature.search.global.usecase.GlobalSearchForAllResultsUseCase
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.MessageModel.Type
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.search.GlobalSearchAllResultsRepository
import com.vallelix.usecase.CheckPermissionsUseCase
import com.vallelix.usecase.DownloadFileUseCaseCo
import com.vallelix.usecase.GetFeedbackFormUrlUseCase
import com.vallelix.usecase.GetLocalizedGroupUseCase
import com.vallelix.usecase.model.SearchDocumentModel
import com.vallelix.usecase.model.SearchImageModel
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModelData
import com.vallelix.usecase.model.SearchVideoModel
import com.vallelix.viewmodel.rx.CoInteractor
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

/**
 * Load, LoadMore, Subscribe and SubmitQuery use flatMapLatest, so a newer action of the same kind
 * cancels one still running; for example, a LoadMore at offset 40 stops an unfinished LoadMore at
 * offset 20. Navigation actions use flatMapMerge, so taps run side by side and none is cancelled.
 * Load reacts to each distinct query: submitting "cats" then "dogs" starts two searches at offset
 * 0, the second cancelling the first, while submitting "cats" twice starts only one.
 */
class GlobalSearchDrilldownInteractor @Inject constructor(
    private val globalSearchForAllResultsUseCase: GlobalSearchForAllResultsUseCase,
    private val globalSearchAllResultsRepository: GlobalSearchAllResultsRepository,
    private val getFeedbackFormUrlUseCase: GetFeedbackFormUrlUseCase,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val checkPermissionsUseCase: CheckPermissionsUseCase,
    private val downloadFileUseCase: DownloadFileUseCaseCo,
    private val getLocalizedGroupUseCase: GetLocalizedGroupUseCase,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : CoInteractor<GlobalSearchDrilldownAction, GlobalSearchDrilldownResult> {

    /** Null until the first SubmitQuery; loads and results wait for it. */
    private val queryStateFlow = MutableStateFlow<String?>(null)

    // The actions are read where they are posted and only the work runs on the dispatcher: a flowOn
    // over the merged actions subscribes late and loses all but the last of the screen's first actions.
    override fun actionProcessor(actions: Flow<GlobalSearchDrilldownAction>): Flow<GlobalSearchDrilldownResult> = merge(
        actions.filterIsInstance<Load>().flatMapLatest { load(it).flowOn(dispatcher) },
        actions.filterIsInstance<LoadMore>().flatMapLatest { loadMore(it).flowOn(dispatcher) },
        actions.filterIsInstance<Subscribe>().flatMapLatest { subscribe(it).flowOn(dispatcher) },
        actions.filterIsInstance<SubmitQuery>().flatMapLatest { submitQuery(it).flowOn(dispatcher) },
        actions.filterIsInstance<NavigateToDetail>().flatMapMerge { navigateToDetail(it).flowOn(dispatcher) },
        actions.filterIsInstance<NavigateToFeedback>().flatMapMerge { navigateToFeedback().flowOn(dispatcher) },
    )

    /**
     * Results come from the stored pages, so a loaded page shows through here; emits only once
     * both the results and the feedback toggle are known.
     */
    private fun subscribe(action: Subscribe): Flow<GlobalSearchDrilldownResult> =
        combine(
            globalSearchAllResultsRepository.observeSearchResults(action.type.toDomainModel()).asFlow(),
            featureToggleRepository.getCombinedTogglesFlow().map { it.searchFeedback }.distinctUntilChanged()
        ) { searchModel, isFeedbackActive ->
            GlobalSearchDrilldownResult.Loaded(
                query = queryStateFlow.filterNotNull().first(),
                results = searchModel.results,
                isFeedbackActive = isFeedbackActive,
                numberOfHits = searchModel.numberOfHits,
                searchItemType = searchModel.searchItemType,
                localizedBusinessUnit = getLocalizedGroupUseCase.executeCo(action.networkEid, GroupType.BUSINESS_UNIT.type).first(),
                localizedDepartment = getLocalizedGroupUseCase.executeCo(action.networkEid, GroupType.DEPARTMENT.type).first()
            ) as GlobalSearchDrilldownResult
        }.catch { emit(GlobalSearchDrilldownResult.Error(it)) }

    /** Each new query starts a fresh search at offset 0. */
    private fun load(action: Load): Flow<GlobalSearchDrilldownResult> =
        queryStateFlow.filterNotNull().distinctUntilChanged().flatMapLatest { query ->
            search(action.networkEid, query, action.type.toDomainModel(), 0)
        }

    /** Uses the current query once, so a later query change does not re-run this page. */
    private fun loadMore(action: LoadMore): Flow<GlobalSearchDrilldownResult> =
        queryStateFlow.filterNotNull().take(1).flatMapLatest { query ->
            search(action.networkEid, query, action.type.toDomainModel(), action.offset)
        }

    /** A null query is stored as an empty one, which still releases the loads waiting for a query. */
    private fun submitQuery(action: SubmitQuery): Flow<GlobalSearchDrilldownResult> = flow {
        // Emits no result; it acts only through the flows reading queryStateFlow. Setting an equal
        // value does not notify a StateFlow, so resubmitting the current query starts no new load.
        queryStateFlow.value = action.query ?: ""
    }

    /**
     * The results themselves reach the screen through subscribe; this reports loading and whether
     * more pages may follow.
     */
    private fun search(networkEid: String, query: String, type: SearchItemType, offset: Int): Flow<GlobalSearchDrilldownResult> =
        flow<GlobalSearchDrilldownResult> {
            // Passes the use case's return value for this page on unchanged as HasMoreChanges.
            emit(GlobalSearchDrilldownResult.HasMoreChanges(globalSearchForAllResultsUseCase.executeCo(networkEid, query, type, offset)))
            // Emitted only when the call returns. If it throws, catch emits Error after the
            // LoadingStarted from onStart, and no LoadingFinished follows.
            emit(GlobalSearchDrilldownResult.LoadingFinished)
        }
            .onStart { emit(GlobalSearchDrilldownResult.LoadingStarted) }
            .catch { emit(GlobalSearchDrilldownResult.Error(it)) }

    /**
     * Gives at most one Navigate, FileDownloadStarted or RequestStoragePermission result per tap.
     * The catch at the end turns a failed lookup, a missing file url or a failed permission check
     * into an Error.
     */
    private fun navigateToDetail(action: NavigateToDetail): Flow<GlobalSearchDrilldownResult> {
        // Every type navigates by the hit's targetEid; for a comment, that eid is handed on as the
        // eid of the item of parentType.
        val eid = action.searchItemUiModel.targetEid
        return when (action.searchItemUiModel.type) {
            USER -> navigate(SearchNavigation.User(eid))
            UPDATE -> navigate(SearchNavigation.Update(eid))
            // mapCommentNavigation returns null for a null parentType or one it does not list;
            // navigate still emits a Navigate result, carrying null.
            COMMENT -> navigate(mapCommentNavigation(eid, action.searchItemUiModel.parentType))
            PRIVATE_MESSAGE -> navigate(SearchNavigation.Conversation(eid))
            NEWS -> navigate(SearchNavigation.News(eid))
            // Waits until the document is among the stored results.
            DOCUMENT -> findByEid<SearchDocumentModel>(SearchItemType.DOCUMENT, eid).flatMapLatest {
                // A stored document without a file url throws here; the catch at the end of
                // navigateToDetail turns that into an Error result.
                downloadFile(it.mimeType, action.networkEid, it.filename, it.fileUrl ?: throw IllegalStateException("File url is null"))
            }
            EVENT -> navigate(SearchNavigation.Event(eid))
            // Image and video urls and names come from the stored search model rather than the
            // tapped row, so both also wait for that item to be stored.
            IMAGE -> findByEid<SearchImageModel>(SearchItemType.IMAGE, eid).flatMapLatest { navigate(SearchNavigation.Image(it.url, it.name)) }
            VIDEO -> findByEid<SearchVideoModel>(SearchItemType.VIDEO, eid).flatMapLatest { navigate(SearchNavigation.Video(it.hls, it.url, it.name)) }
            // Business units and departments open as ordinary groups.
            GROUP, BUSINESS_UNIT, DEPARTMENT -> navigate(SearchNavigation.Group(eid))
            POLL -> navigate(SearchNavigation.Poll(eid))
            // Unknown items produce no result, so the tap does nothing.
            UNKNOWN -> emptyFlow()
        }.catch { emit(GlobalSearchDrilldownResult.Error(it)) }
    }

    /**
     * Emits a Navigate to SearchNavigation.Feedback for each url that getFeedbackFormUrlUseCase
     * emits for the constant token; a failure becomes an Error.
     */
    private fun navigateToFeedback(): Flow<GlobalSearchDrilldownResult> =
        getFeedbackFormUrlUseCase.executeCo(SEARCH_FEEDBACK_TYPEFORM_TOKEN)
            .map<_, GlobalSearchDrilldownResult> { GlobalSearchDrilldownResult.Navigate(SearchNavigation.Feedback(it)) }
            .catch { emit(GlobalSearchDrilldownResult.Error(it)) }

    // A comment opens the item it was posted on
    private fun mapCommentNavigation(targetEid: String, parentType: Type?): SearchNavigation? =
        when (parentType) {
            // The target eid is reused unchanged and only the destination kind follows the parent;
            // for example, a comment on a poll opens SearchNavigation.Poll with that eid.
            Type.EVENT -> SearchNavigation.Event(targetEid)
            Type.UPDATE, Type.APP_UPDATE -> SearchNavigation.Update(targetEid)
            Type.POLL -> SearchNavigation.Poll(targetEid)
            Type.NEWS -> SearchNavigation.News(targetEid)
            else -> null
        }

    /**
     * Watches the stored item of the given type and eid, keeps only values of model class T, and
     * stops after the first one, so later changes to the stored results do not navigate again.
     * Nothing is emitted until a matching item arrives.
     */
    private inline fun <reified T : SearchModelData> findByEid(type: SearchItemType, eid: String): Flow<T> =
        globalSearchAllResultsRepository.observeSearchItem(type, eid).asFlow().filterSome().filterIsInstance<T>().take(1)

    /** Without storage access the screen asks for it; a failed download is not reported. */
    private fun downloadFile(mimeType: String, networkEid: String, fileName: String, url: String): Flow<GlobalSearchDrilldownResult> =
        checkPermissionsUseCase.execute(Manifest.permission.WRITE_EXTERNAL_STORAGE).take(1).flatMapLatest { granted ->
            if (granted) {
                // Only the first permission answer is used, because of take(1).
                // FileDownloadStarted follows once execute returns or throws, since runCatching
                // keeps the exception away from catch.
                flow<GlobalSearchDrilldownResult> {
                    runCatching { downloadFileUseCase.execute(url, fileName, mimeType, networkEid) }
                    emit(GlobalSearchDrilldownResult.FileDownloadStarted)
                }
            } else {
                // No download is attempted; the screen gets RequestStoragePermission, and a later
                // tap runs the whole check again.
                flowOf(GlobalSearchDrilldownResult.RequestStoragePermission)
            }
        }

    /**
     * Takes a nullable navigation so that a null from mapCommentNavigation passes through; it
     * emits exactly one result and completes.
     */
    private fun navigate(searchNavigation: SearchNavigation?): Flow<GlobalSearchDrilldownResult> =
        flowOf(GlobalSearchDrilldownResult.Navigate(searchNavigation))

    /**
     * Bridges an RxJava Observable into a Flow. Each item is offered with trySend, which does not
     * suspend inside the Rx callback. An Rx error closes the flow with that throwable, so the
     * callers' catch sees it, and completion closes the flow normally.
     */
    private fun <T : Any> Observable<T>.asFlow(): Flow<T> = callbackFlow {
        val disposable = subscribe({ trySend(it) }, { close(it) }, { close() })
        // Runs when collection stops, for example when flatMapLatest switches to a newer action or
        // take(1) is satisfied, and disposes the Rx subscription.
        awaitClose { disposable.dispose() }
    }

    private companion object {
        const val SEARCH_FEEDBACK_TYPEFORM_TOKEN = "HkHTl6eI"
    }
}
