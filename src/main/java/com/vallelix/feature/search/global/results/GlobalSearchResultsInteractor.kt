/*
 * Turns the search screen's actions into results. Submitted or typed text becomes the current
 * query in queryStateFlow. load() fetches data for that query into the repositories, and
 * subscribe() watches those repositories and emits loaded results or suggestions together with the
 * feature toggles and the localized group names. resultFlag stops result rows from being read
 * until a fetch for the query has finished, or the query is empty. filtersStateFlow holds the
 * filters built from each result set; subscribeToFilter emits them and selectFilter reorders them.
 * Navigation actions map a tapped item's type to a SearchNavigation. Images, videos and documents
 * are first looked up by eid in the repository. Each handler catches its own errors and emits them
 * as Error results.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.feature.search.global.SearchItemUiModel
import com.vallelix.feature.search.global.SearchNavigation
import com.vallelix.feature.search.global.toDomainModel
import com.vallelix.feature.search.global.usecase.GlobalSearchUseCase
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.search.GlobalSearchRepository
import com.vallelix.storage.repository.search.SearchSuggestionsRepository
import com.vallelix.usecase.CheckPermissionsUseCase
import com.vallelix.usecase.GetFeedbackFormUrlUseCase
import com.vallelix.usecase.GetLocalizedGroupUseCase
import com.vallelix.usecase.model.FilterModel
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.usecase.model.SearchDocumentModel
import com.vallelix.usecase.model.SearchItemModel
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModel
import com.vallelix.usecase.search.GetSuggestionsUseCase
import com.vallelix.util.combineLatestWithPair
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

class GlobalSearchResultsInteractor @Inject constructor(
    private val searchUseCase: GlobalSearchUseCase,
    internal val getSuggestionsUseCase: GetSuggestionsUseCase,
    private val getFeedbackFormUrlUseCase: GetFeedbackFormUrlUseCase,
    private val checkPermissionsUseCase: CheckPermissionsUseCase,
    internal val searchRepository: GlobalSearchRepository,
    private val suggestionsRepository: SearchSuggestionsRepository,
    featureToggleRepository: FeatureToggleRepositoryCo,
    private val getLocalizedGroupUseCase: GetLocalizedGroupUseCase,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : CoInteractor<GlobalSearchResultsAction, GlobalSearchResultsResult> {

    /**
     * Stays null until the first SubmitQuery or ChangeQuery. Because it is a StateFlow, it holds
     * only the latest query and ignores a value equal to the current one.
     */
    private val queryStateFlow = MutableStateFlow<Query?>(null)

    // Search results are only read from the repository while this holds a non-null value
    internal val resultFlag = MutableStateFlow<Boolean?>(null)

    /**
     * Written by subscribe for every data/toggle pair, which sets it to an empty list for
     * suggestion queries, and reordered by selectFilter. subscribeToFilter re-emits it on every
     * change.
     */
    private val filtersStateFlow = MutableStateFlow<List<FilterModel>>(emptyList())

    /**
     * flatMapLatest restarts the repository read each time resultFlag changes to a new non-null
     * value. The third Triple slot is null because results and suggestions never travel together.
     */
    private val searchResultDataFlow = { query: Query ->
        resultFlag.filterNotNull().flatMapLatest {
            searchRepository.getFlow(query.query).map { searchModels -> Triple(query, searchModels, null) }
        }
    }

    /**
     * Suggestions are read without any gate as soon as the query changes. The second Triple slot
     * is null.
     */
    private val suggestionDataFlow = { query: Query ->
        suggestionsRepository.getFlow(query.query)
            .map { suggestions -> Triple(query, null, suggestions) }
    }

    /**
     * Each new query cancels the previous repository read, so rows for an old query cannot arrive
     * after a new one. flowOn affects only the queryStateFlow collection above it; the inner
     * repository flows run in the collector's context.
     */
    private val dataFlow = queryStateFlow.filterNotNull().flowOn(dispatcher).flatMapLatest { query ->
        when (query.type) {
            Query.Type.RESULT -> searchResultDataFlow(query)
            Query.Type.SUGGESTION -> suggestionDataFlow(query)
        }
    }

    private val featureToggleFlow = featureToggleRepository.getCombinedTogglesFlow()

    /**
     * Each action type is routed to its own handler. flatMapLatest cancels a handler's previous
     * run when another action of that type arrives. Subscribe feeds two handlers: one for results
     * and suggestions, one for filters.
     */
    override fun actionProcessor(action: Flow<GlobalSearchResultsAction>): Flow<GlobalSearchResultsResult> = merge(
        action.filterIsInstance<GlobalSearchResultsAction.Subscribe>().flatMapLatest { subscribe(it) },
        action.filterIsInstance<GlobalSearchResultsAction.Subscribe>().flatMapLatest { subscribeToFilter(it) },
        action.filterIsInstance<GlobalSearchResultsAction.Load>().flatMapLatest { load(it) },
        action.filterIsInstance<GlobalSearchResultsAction.SubmitQuery>().flatMapLatest { submitQuery(it) },
        action.filterIsInstance<GlobalSearchResultsAction.ChangeQuery>().flatMapLatest { changeQuery(it) },
        action.filterIsInstance<GlobalSearchResultsAction.NavigateToDetail>().flatMapLatest { navigateToDetail(it) },
        action.filterIsInstance<GlobalSearchResultsAction.NavigateToDetailFromSuggestion>().flatMapLatest { navigateToDetailFromSuggestions(it) },
        action.filterIsInstance<GlobalSearchResultsAction.NavigateToDrilldown>().flatMapLatest { navigateToDrilldown(it) },
        action.filterIsInstance<GlobalSearchResultsAction.SelectFilter>().flatMapLatest { selectFilter(it) },
        action.filterIsInstance<GlobalSearchResultsAction.NavigateToFeedback>().flatMapLatest { navigateToFeedback() }
    )

    /**
     * Emits again whenever the data or the toggles change. Example: two SearchModels with 4 and 1
     * hits give the filters All(5), A(4), B(1) before the Loaded result is built.
     */
    internal fun subscribe(subscribe: GlobalSearchResultsAction.Subscribe): Flow<GlobalSearchResultsResult> = combineLatestWithPair(dataFlow.distinctUntilChanged(), featureToggleFlow).distinctUntilChanged().onEach { (data) ->
        filtersStateFlow.value = data.first.getFilterModels(data.second ?: emptyList())
    }.flatMapLatest { (data, featureToggles) ->
        val (query, searchModels, suggestions) = data
        // Every new data pair restarts the localized-group lookup. Every new name pair re-emits
        // the current data with the new names.
        localizedGroups(subscribe.networkEid).map<_, GlobalSearchResultsResult> { (businessUnit, department) ->
            when (query.type) {
                // Passes the same per-category limit that load gives to searchUseCase. orEmpty
                // covers the nullable slot of the Triple.
                Query.Type.RESULT -> GlobalSearchResultsResult.Loaded(
                    searchList = searchModels.orEmpty(),
                    query = query.query,
                    isFeedbackActive = featureToggles.searchFeedback,
                    localizedBusinessUnit = businessUnit,
                    localizedDepartment = department,
                    numberOfItemsPerCategory = NUMBER_OF_ITEMS_PER_CATEGORY,
                )
                Query.Type.SUGGESTION -> GlobalSearchResultsResult.SuggestionsLoaded(query.query, suggestions.orEmpty())
            }
        }
    }.catch { throwable -> emit(GlobalSearchResultsResult.Error(throwable)) }

    /**
     * A StateFlow emits its current value first, so an empty FiltersLoaded arrives on subscribe
     * before any results.
     */
    private fun subscribeToFilter(subscribe: GlobalSearchResultsAction.Subscribe): Flow<GlobalSearchResultsResult> = filtersStateFlow.flatMapLatest { filters ->
        localizedGroups(subscribe.networkEid).map<_, GlobalSearchResultsResult> { (businessUnit, department) ->
            GlobalSearchResultsResult.FiltersLoaded(filters, businessUnit, department)
        }
    }.catch { throwable ->
        emit(GlobalSearchResultsResult.Error(throwable))
    }

    /** The network's names for business units and departments, as the latest of each. */
    private fun localizedGroups(networkEid: String) =
        getLocalizedGroupUseCase.executeCo(networkEid, GroupType.BUSINESS_UNIT.type)
            .combine(getLocalizedGroupUseCase.executeCo(networkEid, GroupType.DEPARTMENT.type)) { businessUnit, department ->
                businessUnit to department
            }

    /**
     * Requests the feedback form URL for a fixed key and wraps it in a Feedback navigation. A
     * failure becomes an Error.
     */
    private fun navigateToFeedback(): Flow<GlobalSearchResultsResult> = getFeedbackFormUrlUseCase.executeCo("HkHTl6eI").map<_, GlobalSearchResultsResult> {
        GlobalSearchResultsResult.Navigate(SearchNavigation.Feedback(it))
    }.catch {
        emit(GlobalSearchResultsResult.Error(it))
    }

    private fun load(load: GlobalSearchResultsAction.Load): Flow<GlobalSearchResultsResult> = queryStateFlow.filterNotNull().onEach {
        resultFlag.tryEmit(if (it.query.isEmpty()) true else null)
    }.flatMapLatest { query ->
        flow<GlobalSearchResultsResult> {
            when (query.type) {
                Query.Type.RESULT -> {
                    // LoadingStarted and LoadingFinished surround the fetch. If execute throws,
                    // catch emits Error, LoadingFinished is skipped and resultFlag stays null.
                    emit(GlobalSearchResultsResult.LoadingStarted)
                    searchUseCase.execute(load.networkEid, query.query, NUMBER_OF_ITEMS_PER_CATEGORY)
                    // Opens the gate only after the fetch, so subscribe reads stored rows for this
                    // query. If the flag is already true, StateFlow does not re-emit.
                    resultFlag.value = true
                    emit(GlobalSearchResultsResult.LoadingFinished)
                }
                // Emits nothing here. The fetched suggestions reach the screen through subscribe
                // via suggestionsRepository.
                Query.Type.SUGGESTION -> getSuggestionsUseCase.execute(load.networkEid, query.query)
            }
        }.catch { throwable -> emit(GlobalSearchResultsResult.Error(throwable)) }
    }.flowOn(dispatcher)

    /**
     * The preview is only offered when storage write permission is granted; otherwise the screen
     * asks for it.
     */
    internal fun getPreviewFileFlow(name: String, url: String, mimeType: String, networkEid: String): Flow<GlobalSearchResultsResult> = checkPermissionsUseCase.execute(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).flatMapLatest { granted ->
        if (granted) {
            SearchNavigation.FilePreview(fileUrl = url, fileName = name, mimeType = mimeType, networkEid = networkEid).toFlow()
        } else {
            flowOf(GlobalSearchResultsResult.RequestStoragePermission)
        }
    }

    /**
     * Most types wrap the eid directly. Image, video and document need a repository lookup first,
     * and UNKNOWN produces an empty flow, so tapping such an item does nothing.
     */
    private fun toNavigationResult(type: SearchItemUiModel.SearchItemType, eid: String, parentType: MessageModel.Type? = null, networkEid: String): Flow<GlobalSearchResultsResult> = when (type) {
        SearchItemUiModel.SearchItemType.USER -> SearchNavigation.User(userEid = eid).toFlow()
        SearchItemUiModel.SearchItemType.UPDATE -> SearchNavigation.Update(eid).toFlow()
        // A comment opens the screen of its parent message, chosen by parentType. Any other parent
        // type gives null, which toFlow turns into an empty flow.
        SearchItemUiModel.SearchItemType.COMMENT -> mapCommentNavigation(eid, parentType).toFlow()
        SearchItemUiModel.SearchItemType.PRIVATE_MESSAGE -> SearchNavigation.Conversation(eid).toFlow()
        SearchItemUiModel.SearchItemType.NEWS -> SearchNavigation.News(eid).toFlow()
        // Waits for the stored document. A null fileUrl throws inside the flow, and the callers'
        // catch turns that into an Error result.
        SearchItemUiModel.SearchItemType.DOCUMENT -> findFileByEid(eid).flatMapLatest {
            getPreviewFileFlow(it.filename, it.fileUrl ?: throw IllegalStateException("File url is null"), it.mimeType, networkEid)
        }
        SearchItemUiModel.SearchItemType.EVENT -> SearchNavigation.Event(eid).toFlow()
        // flatMapLatest emits a new navigation each time the repository emits the item again.
        SearchItemUiModel.SearchItemType.IMAGE -> findImageByEid(eid).flatMapLatest { image ->
            SearchNavigation.Image(image.url, image.name).toFlow()
        }
        SearchItemUiModel.SearchItemType.VIDEO -> findVideoByEid(eid).flatMapLatest { video ->
            SearchNavigation.Video(video.hls, video.url, video.name).toFlow()
        }
        // Groups, business units and departments all open the same group screen by eid.
        SearchItemUiModel.SearchItemType.GROUP -> SearchNavigation.Group(eid).toFlow()
        SearchItemUiModel.SearchItemType.BUSINESS_UNIT -> SearchNavigation.Group(eid).toFlow()
        SearchItemUiModel.SearchItemType.DEPARTMENT -> SearchNavigation.Group(eid).toFlow()
        SearchItemUiModel.SearchItemType.POLL -> SearchNavigation.Poll(eid).toFlow()
        SearchItemUiModel.SearchItemType.UNKNOWN -> emptyFlow()
    }

    /**
     * Emits no result; it only writes the query so that load and subscribe react. A null text
     * becomes "", which load treats as ready at once.
     */
    internal fun submitQuery(query: GlobalSearchResultsAction.SubmitQuery): Flow<GlobalSearchResultsResult> = flow {
        queryStateFlow.value = Query(Query.Type.RESULT, query.query.orEmpty())
    }

    /**
     * A text change is a SUGGESTION query, so subscribe switches to the suggestions repository and
     * load fetches suggestions.
     */
    private fun changeQuery(query: GlobalSearchResultsAction.ChangeQuery): Flow<GlobalSearchResultsResult> = flow {
        queryStateFlow.value = Query(Query.Type.SUGGESTION, query.newText)
    }

    private fun navigateToDetail(detail: GlobalSearchResultsAction.NavigateToDetail): Flow<GlobalSearchResultsResult> = toNavigationResult(
        type = detail.searchItemUiModel.type,
        eid = detail.searchItemUiModel.targetEid,
        parentType = detail.searchItemUiModel.parentType,
        networkEid = detail.networkEid
    ).catch { throwable ->
        emit(GlobalSearchResultsResult.Error(throwable))
    }

    /**
     * Suggestions pass no parentType, so a COMMENT suggestion resolves to null and emits nothing.
     */
    private fun navigateToDetailFromSuggestions(suggestion: GlobalSearchResultsAction.NavigateToDetailFromSuggestion): Flow<GlobalSearchResultsResult> = toNavigationResult(
        type = suggestion.suggestionUiModel.type,
        eid = suggestion.suggestionUiModel.eid,
        networkEid = suggestion.networkEid
    ).catch { throwable ->
        emit(GlobalSearchResultsResult.Error(throwable))
    }

    /**
     * firstOrNull on a StateFlow returns its current value immediately. Before any query that
     * value is null, and nothing is emitted.
     */
    private fun navigateToDrilldown(drilldown: GlobalSearchResultsAction.NavigateToDrilldown): Flow<GlobalSearchResultsResult> = flow {
        queryStateFlow.firstOrNull()?.let { query ->
            emit(
                GlobalSearchResultsResult.Navigate(
                    SearchNavigation.AllResults(drilldown.searchItemType, query.query)
                )
            )
        }
    }

    /**
     * A pill with a null type matches the All filter. If no filter matches, nothing is emitted.
     * Otherwise the match moves to the front, which subscribeToFilter re-emits, and then
     * FilterSelected is emitted.
     */
    internal fun selectFilter(filter: GlobalSearchResultsAction.SelectFilter): Flow<GlobalSearchResultsResult> = flow {
        val filters = filtersStateFlow.value
        val searchItemModelFilter = filters.findBySearchType(filter.filterPillUiModel.type?.toDomainModel())?.also {
            filtersStateFlow.value = filters.arrangeOrderOfFilters(it)
        }
        emit(searchItemModelFilter)
    }.filterNotNull().map { filterModel ->
        GlobalSearchResultsResult.FilterSelected(filterModel)
    }.catch<GlobalSearchResultsResult> { throwable ->
        emit(GlobalSearchResultsResult.Error(throwable))
    }

    /**
     * The first match wins. Example: type null selects AllFilterModel, and IMAGE selects the
     * SearchFilterModel whose type is IMAGE.
     */
    private fun List<FilterModel>.findBySearchType(type: SearchItemType?): FilterModel? {
        return firstOrNull {
            when (it) {
                is FilterModel.AllFilterModel -> type == null
                is FilterModel.SearchFilterModel -> it.type == type
            }
        }
    }

    // Moves the selected filter to the front of the list
    private fun List<FilterModel>.arrangeOrderOfFilters(filter: FilterModel): List<FilterModel> {
        // minusElement removes only the first equal element. Example: [All, A, B] with B gives [B,
        // All, A].
        return listOf(filter) + minusElement(filter)
    }

    private fun mapCommentNavigation(eid: String, parentType: MessageModel.Type?): SearchNavigation? {
        return when (parentType) {
            MessageModel.Type.UPDATE -> SearchNavigation.Update(eid)
            MessageModel.Type.APP_UPDATE -> SearchNavigation.Update(eid)
            MessageModel.Type.NEWS -> SearchNavigation.News(eid)
            MessageModel.Type.EVENT -> SearchNavigation.Event(eid)
            MessageModel.Type.POLL -> SearchNavigation.Poll(eid)
            else -> null
        }
    }

    /**
     * A null navigation yields a flow that completes without emitting.
     */
    internal fun SearchNavigation?.toFlow(): Flow<GlobalSearchResultsResult> = flow {
        if (this@toFlow != null) {
            emit(GlobalSearchResultsResult.Navigate(navigation = this@toFlow))
        }
    }

    /**
     * The All entry's count is the sum of the per-type hits. Example: hits 4 and 1 give [All(5),
     * A(4), B(1)]. No models give an empty list with no All entry.
     */
    private fun List<SearchModel>.mapToFilterModels(): List<FilterModel> {
        val filterModels = map { FilterModel.SearchFilterModel(type = it.searchItemType, numberOfHits = it.numberOfHits) }
        return when {
            filterModels.isEmpty() -> filterModels
            else -> {
                val numberOfHits = filterModels.fold(0) { acc, model -> acc + model.numberOfHits }
                listOf(FilterModel.AllFilterModel(numberOfHits = numberOfHits)) + filterModels
            }
        }
    }

    /**
     * filterIsInstance drops a stored item of any other model class, so the navigation branch that
     * uses it emits nothing.
     */
    private fun findImageByEid(eid: String) =
        searchRepository.getSearchItemFlow(eid, SearchItemType.IMAGE).filterSome().filterIsInstance<SearchItemModel.ImageModel>()

    private fun findVideoByEid(eid: String) =
        searchRepository.getSearchItemFlow(eid, SearchItemType.VIDEO).filterSome().filterIsInstance<SearchItemModel.VideoModel>()

    private fun findFileByEid(eid: String) =
        searchRepository.getSearchItemFlow(eid, SearchItemType.DOCUMENT).filterSome().filterIsInstance<SearchDocumentModel>()

    /**
     * Suggestion queries never have filters, so subscribe clears them while suggestions are shown.
     */
    private fun Query.getFilterModels(results: List<SearchModel>): List<FilterModel> = if (type == Query.Type.RESULT) {
        results.mapToFilterModels()
    } else {
        emptyList()
    }
}

/** Items shown per type in the results, before the "show all" row. */
private const val NUMBER_OF_ITEMS_PER_CATEGORY = 3
