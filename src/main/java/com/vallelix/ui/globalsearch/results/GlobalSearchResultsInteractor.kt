/*
 * Turns search screen actions into result events for a reactive view model. Query actions push
 * typed queries into a shared subject, and a Load action reacts to each distinct query by running
 * the remote search or suggestion fetch. It also opens or closes a flag that gates stored results.
 * A Subscribe action watches the stored results or suggestions for the current query and maps them
 * to Loaded or SuggestionsLoaded events. It also republishes derived filter pills, which filter
 * selection reorders. Navigation actions map a tapped item to a destination, looking media up in
 * the repository and checking storage permission before a document download.
 */
package com.vallelix.ui.globalsearch.results

import android.Manifest
import com.gojuno.koptional.Optional
import com.gojuno.koptional.rxjava3.filterSome
import com.gojuno.koptional.toOptional
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.search.GlobalSearchRepository
import com.vallelix.storage.repository.search.SearchSuggestionsRepository
import com.vallelix.ui.globalsearch.SearchItemUiModel
import com.vallelix.ui.globalsearch.SearchNavigation
import com.vallelix.ui.globalsearch.toDomainModel
import com.vallelix.usecase.CheckPermissionsUseCase
import com.vallelix.usecase.DownloadFileRxUseCase
import com.vallelix.usecase.GetFeedbackFormUrlUseCase
import com.vallelix.usecase.GetLocalizedGroupUseCase
import com.vallelix.usecase.model.FilterModel
import com.vallelix.usecase.model.GenericGroup
import com.vallelix.usecase.model.SearchDocumentModel
import com.vallelix.usecase.model.SearchImageModel
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModel
import com.vallelix.usecase.model.SearchVideoModel
import com.vallelix.usecase.model.SuggestionModel
import com.vallelix.usecase.search.GetSuggestionsUseCase
import com.vallelix.usecase.search.GlobalSearchUseCase
import com.vallelix.util.combineLatestWithPair
import com.vallelix.util.concatWith
import com.vallelix.viewmodel.rx.Interactor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.ofType
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.collections.emptySet
import kotlin.collections.plus
import kotlin.collections.setOf
import kotlin.collections.minus

/**
 * Holds three subjects shared across the processors: the current query, the stored-results gate
 * and the current filter set. Each action type is handled by its own transformer, and
 * actionProcessor merges them all.
 */
class GlobalSearchResultsInteractor(
    private val searchUseCase: GlobalSearchUseCase,
    private val getSuggestionsUseCase: GetSuggestionsUseCase,
    private val getFeedbackFormUrlUseCase: GetFeedbackFormUrlUseCase,
    private val checkPermissionsUseCase: CheckPermissionsUseCase,
    private val downloadFileUseCase: DownloadFileRxUseCase,
    private val searchRepository: GlobalSearchRepository,
    private val suggestionsRepository: SearchSuggestionsRepository,
    featureToggleRepository: FeatureToggleRepository,
    private val getLocalizedGroupUseCase: GetLocalizedGroupUseCase,
    @IoScheduler private val ioScheduler: Scheduler
) : Interactor<GlobalSearchResultsAction, GlobalSearchResultsResult> {

    companion object {

        /**
         * The same value is passed to the search use case and copied into every Loaded result.
         */
        private const val PAGE_SIZE = 3 // number of results per page
    }

    /**
     * Written only by the submit and change query processors. Being a BehaviorSubject, it replays
     * the latest query to the Load, Subscribe and drilldown pipelines whenever they subscribe.
     */
    private val querySubject: BehaviorSubject<Query> = BehaviorSubject.create()

    /**
     * Gate read by searchResultDataObservable and written only by loadProcessor. filterSome drops
     * None, so the gate stays closed until loadProcessor first pushes a value.
     */
    private val resultFlag: BehaviorSubject<Optional<Boolean>> = BehaviorSubject.create()

    /**
     * Created with an empty default so that value is never null when selectFilterProcessor reads
     * it. subscribeProcessor rewrites it on every data emission, and subscribeToFiltersProcessor
     * turns each new set into FiltersLoaded.
     */
    private val filtersSubject = BehaviorSubject.createDefault<Set<FilterModel>>(emptySet())

    /**
     * Result queries: stored search models fill the middle slot of the triple and suggestions stay
     * null. Because of switchMap, each new gate value replaces the repository subscription, so a
     * false gate drops stored results until the search finishes.
     */
    private val searchResultDataObservable: (Query) -> Observable<Triple<Query, List<SearchModel>?, List<SuggestionModel>?>> =
        { query ->
            resultFlag
                .filterSome()
                .switchMap { hasResults ->
                    if (hasResults) {
                        searchRepository
                            .observeSearchModels()
                            .map { results ->
                                Triple(query, results, null)
                            }
                    } else {
                        // Completes at once and emits nothing, while the outer gate stream keeps
                        // waiting for the next flag value.
                        Observable.empty()
                    }
                }
        }
    /**
     * Suggestion queries: stored suggestions for the query text fill the third slot, and search
     * results stay null.
     */
    private val suggestionDataObservable: (Query) -> Observable<Triple<Query, List<SearchModel>?, List<SuggestionModel>?>> =
        { query ->
            suggestionsRepository
                .observe(query.query)
                .map { suggestions ->
                    Triple(query, null, suggestions)
                }
        }

    /**
     * An equal repeated query is dropped so the repository streams are not restarted. switchMap
     * then cancels the previous query's stream, so only the latest query's data flows.
     */
    private val dataObservable = querySubject.observeOn(ioScheduler)
        .distinctUntilChanged()
        .switchMap { query ->
            when (query.type) {
                Query.Type.RESULT -> searchResultDataObservable(query)
                Query.Type.SUGGESTION -> suggestionDataObservable(query)
            }
        }

    /**
     * Unchanged toggle values are dropped so that they do not rebuild the results.
     */
    private val featureToggleObservable = featureToggleRepository
        .observeCombinedToggles()
        .distinctUntilChanged()

    /**
     * Each Subscribe action replaces the previous pipeline. Nothing is emitted until both the data
     * stream and the toggles have produced a value. Every combined pair first refreshes the filter
     * set, then resolves the business unit and department groups and builds the result. Any error
     * ends the pipeline with a single Error event until another Subscribe arrives.
     */
    private val subscribeProcessor: ObservableTransformer<GlobalSearchResultsAction.Subscribe, GlobalSearchResultsResult> =
        ObservableTransformer { action ->
            action.switchMap { subscribeAction ->
                dataObservable
                    .distinctUntilChanged()
                    .combineLatestWithPair(featureToggleObservable)
                    .distinctUntilChanged()
                    .doOnNext { pair ->
                        val filterModels: Set<FilterModel> = getFilterModels(
                            pair.first.first,
                            pair.first.second ?: emptyList()
                        )
                        // Rebuilds the set in default order, so new data discards any reordering
                        // made by selectFilterProcessor. Suggestion data always yields an empty
                        // set, which clears the pills.
                        filtersSubject.onNext(filterModels)
                    }
                    .switchMap { pair ->
                        val (queryData, searchResults, suggestions) = pair.first
                        val featureToggleModel = pair.second

                        // Group lookups run again for every data emission and are keyed by the
                        // network from the Subscribe action.
                        val getBusinessUnitGroupModel = getLocalizedGroupUseCase.execute(
                            subscribeAction.networkEid, GroupType.BUSINESS_UNIT.type
                        )
                        val getDepartmentGroupModel = getLocalizedGroupUseCase.execute(
                            subscribeAction.networkEid, GroupType.DEPARTMENT.type
                        )

                        // zip pairs the two lookups item by item, so a result is built only when
                        // both lookups have produced a group.
                        Observable.zip(
                            getBusinessUnitGroupModel.toObservable(),
                            getDepartmentGroupModel.toObservable()
                        ) { a: GenericGroup, b: GenericGroup ->
                            Pair(a, b)
                        }.map { (businessUnit, department) ->
                            when (queryData.type) {
                                // A null result list, as from a suggestion triple, becomes an
                                // empty list here.
                                Query.Type.RESULT -> GlobalSearchResultsResult.Loaded(
                                    results = searchResults ?: emptyList(),
                                    query = queryData.query,
                                    searchFeedback = featureToggleModel.searchFeedback,
                                    businessUnitGroupModel = businessUnit,
                                    departmentGroupModel = department,
                                    pageSize = PAGE_SIZE
                                )

                                // Only the query text and suggestions are reported. Toggles and
                                // groups are resolved but not used for this branch.
                                Query.Type.SUGGESTION -> GlobalSearchResultsResult.SuggestionsLoaded(
                                    query = queryData.query,
                                    suggestions = suggestions ?: emptyList()
                                )
                            }
                        }
                    }
                    .onErrorReturn { GlobalSearchResultsResult.Error(it) }
            }
        }

    /**
     * Emits FiltersLoaded for every filter set, starting with the current one the subject replays
     * on subscription. With flatMap, the group lookups for successive sets are not cancelled when
     * a newer set arrives.
     */
    private val subscribeToFiltersProcessor: ObservableTransformer<GlobalSearchResultsAction.Subscribe, GlobalSearchResultsResult> =
        ObservableTransformer { action ->
            action.switchMap { subscribeAction ->
                filtersSubject.flatMap { filters ->
                    val getBusinessUnitGroupModel = getLocalizedGroupUseCase.execute(
                        subscribeAction.networkEid, GroupType.BUSINESS_UNIT.type
                    )
                    val getDepartmentGroupModel = getLocalizedGroupUseCase.execute(
                        subscribeAction.networkEid, GroupType.DEPARTMENT.type
                    )

                    // Both group lookups must emit before the filter list is reported with them.
                    Observable.zip(
                        getBusinessUnitGroupModel.toObservable(),
                        getDepartmentGroupModel.toObservable()
                    ) { a: GenericGroup, b: GenericGroup ->
                        Pair(a, b)
                    }.map { (businessUnit, department) ->
                        GlobalSearchResultsResult.FiltersLoaded(
                            filters.toList(),
                            businessUnit,
                            department
                        )
                    }
                }.onErrorReturn { GlobalSearchResultsResult.Error(it) }
            }
        }

    /**
     * Each Load action replaces the previous pipeline. For every distinct query it sets the gate
     * and then runs the fetch that matches the query type. Because of switchMap, a newer query
     * cancels a running search, so that search never reaches LoadingFinished or reopens the gate.
     * onErrorReturn sits inside the switchMap, so a failed fetch emits Error without ending the
     * query stream.
     */
    private val loadProcessor: ObservableTransformer<GlobalSearchResultsAction.Load, GlobalSearchResultsResult> =
        ObservableTransformer { action ->
            action.switchMap { loadAction ->
                querySubject.observeOn(ioScheduler)
                    .distinctUntilChanged()
                    .doOnNext { query ->
                        val isEmpty = query.query.isEmpty()
                        // The flag is Some(true) for an empty query and Some(false) otherwise, so a
                        // non-empty query clears it and the result stream below stays silent until
                        // its search finishes; a blank query shows stored results at once.
                        resultFlag.onNext(isEmpty.toOptional())
                    }
                    .switchMap { queryData ->
                        when (queryData.type) {
                            // Search results arrive framed by LoadingStarted before and
                            // LoadingFinished after.
                            Query.Type.RESULT -> searchUseCase.execute(
                                loadAction.networkEid, queryData.query, PAGE_SIZE
                            ).toObservable()
                                .startWithItem(GlobalSearchResultsResult.LoadingStarted)
                                .concatWith(
                                    Observable.just(GlobalSearchResultsResult.LoadingFinished)
                                        .doOnNext {
                                            // Runs only when LoadingFinished is emitted, which
                                            // follows a successful search, so stored results reach
                                            // subscribeProcessor after the fresh page is in. A
                                            // failed search leaves the gate at its earlier value.
                                            resultFlag.onNext(true.toOptional())
                                        }
                                )

                            // Suggestion fetches emit no loading markers and never reopen the
                            // gate.
                            Query.Type.SUGGESTION -> getSuggestionsUseCase.execute(
                                loadAction.networkEid, queryData.query
                            ).toObservable()
                        }.onErrorReturn { GlobalSearchResultsResult.Error(it) }
                    }
            }
        }

    /**
     * Emits no items and only publishes a result query. A null query becomes an empty string,
     * which the load pipeline treats as showing stored results at once.
     */
    private val submitQueryProcessor: ObservableTransformer<GlobalSearchResultsAction.SubmitQuery, GlobalSearchResultsResult> =
        ObservableTransformer { action ->
            action.switchMap { submitQueryAction ->
                Completable.fromCallable {
                    querySubject.onNext(
                        Query(Query.Type.RESULT, submitQueryAction.query ?: "")
                    )
                }.toObservable()
            }
        }

    /**
     * Each text change publishes a suggestion query. Because the query stream drops equal repeats,
     * the same query in a row triggers no new fetch.
     */
    private val changeQueryProcessor: ObservableTransformer<GlobalSearchResultsAction.ChangeQuery, GlobalSearchResultsResult> =
        ObservableTransformer { action ->
            action.switchMap { changeQueryAction ->
                Completable.fromCallable {
                    querySubject.onNext(
                        Query(Query.Type.SUGGESTION, changeQueryAction.newText)
                    )
                }.toObservable()
            }
        }

    /**
     * flatMap lets every tap run to completion without cancelling earlier taps. An error becomes
     * Error for that tap only, and the stream continues.
     */
    private val navigateToDetailProcessor: ObservableTransformer<GlobalSearchResultsAction.NavigateToDetail, GlobalSearchResultsResult> =
        ObservableTransformer { navigate ->
            navigate.flatMap {
                toNavigationResult(
                    type = it.searchItemUiModel.type,
                    eid = it.searchItemUiModel.targetEid,
                    parentType = it.searchItemUiModel.parentType,
                    networkEid = it.networkEid
                ).onErrorReturn { GlobalSearchResultsResult.Error(it) }
            }
        }

    /**
     * No parent type is passed, so a comment chosen from suggestions resolves to a Navigate with a
     * null destination.
     */
    private val navigateToDetailFromSuggestionsProcessor: ObservableTransformer<GlobalSearchResultsAction.NavigateToDetailFromSuggestion, GlobalSearchResultsResult> =
        ObservableTransformer { navigate ->
            navigate.flatMap<GlobalSearchResultsResult> {
                toNavigationResult(
                    type = it.suggestionUiModel.searchItemType,
                    eid = it.suggestionUiModel.eid,
                    networkEid = it.networkEid
                ).onErrorReturn { GlobalSearchResultsResult.Error(it) }
            }
        }

    /**
     * Takes the current query once, or waits until one is set, and navigates to the full result
     * list for the chosen item type.
     */
    private val navigateToDrilldownProcessor: ObservableTransformer<GlobalSearchResultsAction.NavigateToDrilldown, GlobalSearchResultsResult> =
        ObservableTransformer { action ->
            action.switchMap { navigateAction ->
                querySubject.observeOn(ioScheduler)
                    .firstOrError()
                    .toObservable()
                    .map { query ->
                        GlobalSearchResultsResult.Navigate(
                            SearchNavigation.AllResults(
                                navigateAction.searchItemType,
                                query.query
                            )
                        )
                    }
            }
        }

    /**
     * Passes a fixed key to the use case and navigates to the URL it returns. A failure becomes
     * Error.
     */
    private val feedbackFormProcessor: ObservableTransformer<GlobalSearchResultsAction.NavigateToFeedback, GlobalSearchResultsResult> =
        ObservableTransformer { navigate ->
            navigate.flatMap {
                getFeedbackFormUrlUseCase
                    .execute("HkHTl6eI")
                    .toObservable()
                    .map<GlobalSearchResultsResult> {
                        GlobalSearchResultsResult.Navigate(SearchNavigation.Feedback(it))
                    }.onErrorReturn { GlobalSearchResultsResult.Error(it) }
            }
        }

    /**
     * Finds the filter matching the pill's type. If one is found, it is moved to the front and the
     * reordered set is republished, which makes subscribeToFiltersProcessor emit FiltersLoaded.
     * Then FilterSelected is emitted. A pill with no matching filter produces no event.
     */
    private val selectFilterProcessor:
        ObservableTransformer<GlobalSearchResultsAction.SelectFilter, GlobalSearchResultsResult> =
        ObservableTransformer { action ->
            action.flatMap { selectFilterAction ->
                Observable.fromCallable {
                    // Never null, because the subject has an empty default.
                    val filters = filtersSubject.value!!

                    val selectedFilterType =
                        findBySearchType(
                            filters,
                            selectFilterAction.filterPillUiModel.type?.toDomainModel()
                        )
                    // With no match the set is left as it is, and the None below is dropped by
                    // filterSome.
                    if (selectedFilterType != null) {
                        val positionOrderedFilters = arrangeOrderOfFilters(filters, selectedFilterType)
                        filtersSubject.onNext(positionOrderedFilters)
                    }

                    // Wrapped in an Optional because fromCallable may not return null.
                    selectedFilterType.toOptional()
                }
                    .filterSome()
                    .map<GlobalSearchResultsResult> {
                        GlobalSearchResultsResult.FilterSelected(it)
                    }.onErrorReturn { GlobalSearchResultsResult.Error(it) }
            }
        }

    /**
     * publish shares a single subscription to the incoming actions among all branches, each
     * selected by type. Subscribe feeds two processors, one for results and one for filters, and
     * every other action type feeds exactly one.
     */
    override fun actionProcessor() = ObservableTransformer<GlobalSearchResultsAction, GlobalSearchResultsResult> { action ->
        action.observeOn(ioScheduler)
            .publish {
            it.ofType<GlobalSearchResultsAction.SubmitQuery>().compose(submitQueryProcessor)
                .mergeWith(it.ofType<GlobalSearchResultsAction.Subscribe>().compose(subscribeProcessor))
                .mergeWith(it.ofType<GlobalSearchResultsAction.Subscribe>().compose(subscribeToFiltersProcessor))
                .mergeWith(it.ofType<GlobalSearchResultsAction.Load>().compose(loadProcessor))
                .mergeWith(it.ofType<GlobalSearchResultsAction.NavigateToDetail>().compose(navigateToDetailProcessor))
                .mergeWith(
                    it.ofType<GlobalSearchResultsAction.NavigateToDetailFromSuggestion>()
                        .compose(navigateToDetailFromSuggestionsProcessor)
                )
                .mergeWith(it.ofType<GlobalSearchResultsAction.NavigateToDrilldown>().compose(navigateToDrilldownProcessor))
                .mergeWith(it.ofType<GlobalSearchResultsAction.NavigateToFeedback>().compose(feedbackFormProcessor))
                .mergeWith(it.ofType<GlobalSearchResultsAction.ChangeQuery>().compose(changeQueryProcessor))
                .mergeWith(it.ofType<GlobalSearchResultsAction.SelectFilter>().compose(selectFilterProcessor))
        }
    }

    /**
     * Returns the first match in set order. A null type matches only AllFilterModel. For example,
     * a pill with no type selects All, while a DOCUMENT pill selects the SearchFilterModel whose
     * type is DOCUMENT.
     */
    private fun findBySearchType(
        filters: Set<FilterModel>,
        searchItemType: SearchItemType?
    ) = filters.firstOrNull {
        when (it) {
            is FilterModel.AllFilterModel -> searchItemType == null
            is FilterModel.SearchFilterModel -> searchItemType == it.type
        }
    }

    // Moves the selected filter to the front of the set
    private fun arrangeOrderOfFilters(filters: Set<FilterModel>, selectedFilterModel: FilterModel): Set<FilterModel> {
        // Kotlin's setOf and plus keep insertion order. For example, {All, Document, Image} with
        // Image selected becomes {Image, All, Document}.
        val newList = setOf(selectedFilterModel) + (filters - selectedFilterModel)
        return newList
    }

    /**
     * Opens the comment's parent. UPDATE and APP_UPDATE both lead to Update. A null parent or any
     * other type gives null, which is then sent as a Navigate with no destination.
     */
    private fun mapCommentNavigation(eid: String, parentType: MessageModel.Type?): SearchNavigation? {
        return when (parentType) {
            MessageModel.Type.EVENT -> SearchNavigation.Event(eid)
            MessageModel.Type.UPDATE -> SearchNavigation.Update(eid)
            MessageModel.Type.POLL -> SearchNavigation.Poll(eid)
            MessageModel.Type.APP_UPDATE -> SearchNavigation.Update(eid)
            MessageModel.Type.NEWS -> SearchNavigation.News(eid)
            else -> null
        }
    }

    /**
     * Checks the storage write permission first. If it is granted, the download runs, download
     * errors are turned into completion, and FileDownloadStarted is appended after it. If it is
     * denied, only RequestStoragePermission is emitted and no download starts.
     */
    private fun getDownloadFileObservable(
        mimeType: String,
        networkEid: String,
        fileName: String,
        url: String
    ): Observable<GlobalSearchResultsResult> = checkPermissionsUseCase
        .execute(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .flatMapObservable { hasPermission ->
            if (hasPermission) {
                // Because errors are turned into completion, FileDownloadStarted is emitted even
                // if the download fails.
                downloadFileUseCase
                    .execute(
                        url,
                        fileName,
                        mimeType,
                        networkEid
                    )
                    .onErrorComplete()
                    .toObservable<GlobalSearchResultsResult>()
                    .concatWith(GlobalSearchResultsResult.FileDownloadStarted)
            } else {
                Observable.just(GlobalSearchResultsResult.RequestStoragePermission)
            }
        }

    /**
     * Only result queries produce filters. Suggestion queries give an empty set.
     */
    private fun getFilterModels(
        queryData: Query,
        results: List<SearchModel>
    ) = when {
        queryData.type == Query.Type.RESULT -> results.mapToFilterModels()
        else -> emptySet()
    }

    /**
     * One pill per result type, led by an All pill carrying the total hits. For example, Document
     * with 4 hits and Image with 2 gives {All(6), Document(4), Image(2)}. An empty list gives an
     * empty set with no All pill.
     */
    private fun List<SearchModel>.mapToFilterModels(): Set<FilterModel> {
        val types = map {
            FilterModel.SearchFilterModel(it.searchItemType, it.numberOfHits)
        }.toSet()
        if (types.isNotEmpty()) {
            // The sum runs over the set after duplicate pills have been merged.
            val totalCount = types.sumOf { it.numberOfHits }
            return setOf(
                FilterModel.AllFilterModel(totalCount)
            ) + types
        }
        return types
    }

    /**
     * Emits nothing when the item is missing or the stored model is not a document. The image and
     * video lookups below follow the same pattern.
     */
    private fun findFileByEid(eid: String): Observable<SearchDocumentModel> = searchRepository
        .observeSearchItem(eid, SearchItemType.DOCUMENT)
        .filterSome()
        .ofType(SearchDocumentModel::class.java)

    private fun findImageByEid(eid: String): Observable<SearchImageModel> = searchRepository
        .observeSearchItem(eid, SearchItemType.IMAGE)
        .filterSome()
        .ofType(SearchImageModel::class.java)

    private fun findVideoByEid(eid: String): Observable<SearchVideoModel> = searchRepository
        .observeSearchItem(eid, SearchItemType.VIDEO)
        .filterSome()
        .ofType(SearchVideoModel::class.java)

    /**
     * Wraps one Navigate event, which may carry a null destination.
     */
    private fun toObservable(navigation: SearchNavigation?): Observable<GlobalSearchResultsResult> = Observable.just(
        GlobalSearchResultsResult.Navigate(navigation)
    )

    /**
     * Most types navigate straight from the eid. Group, business unit and department all open
     * Group. Documents, images and videos are first loaded from the repository to get their file
     * data.
     */
    private fun toNavigationResult(
        type: SearchItemUiModel.SearchItemType,
        eid: String,
        parentType: MessageModel.Type? = null,
        networkEid: String
    ): Observable<GlobalSearchResultsResult> {
        return when (type) {
            SearchItemUiModel.SearchItemType.USER -> toObservable(
                SearchNavigation.User(eid)
            )

            SearchItemUiModel.SearchItemType.UPDATE -> toObservable(
                SearchNavigation.Update(eid)
            )

            SearchItemUiModel.SearchItemType.COMMENT -> toObservable(
                mapCommentNavigation(eid, parentType)
            )

            SearchItemUiModel.SearchItemType.PRIVATE_MESSAGE -> toObservable(
                SearchNavigation.Conversation(eid)
            )

            SearchItemUiModel.SearchItemType.NEWS -> toObservable(
                SearchNavigation.News(eid)
            )

            // A document with no file URL throws inside flatMap. The calling processor's
            // onErrorReturn turns that into an Error event.
            SearchItemUiModel.SearchItemType.DOCUMENT -> findFileByEid(eid)
                .flatMap { model ->
                    getDownloadFileObservable(
                        model.mimeType,
                        networkEid,
                        model.filename,
                        model.fileUrl ?: throw IllegalAccessException("fileUrl must not be null")
                    )
                }

            SearchItemUiModel.SearchItemType.EVENT -> toObservable(
                SearchNavigation.Event(eid)
            )

            // The image destination takes the stored URL and name, not the eid.
            SearchItemUiModel.SearchItemType.IMAGE -> findImageByEid(eid)
                .flatMap { model ->
                    toObservable(SearchNavigation.Image(model.url, model.name))
                }

            // The video destination takes both the hls and url fields of the stored model.
            SearchItemUiModel.SearchItemType.VIDEO -> findVideoByEid(eid)
                .flatMap { model ->
                    toObservable(SearchNavigation.Video(model.hls, model.url, model.name))
                }

            SearchItemUiModel.SearchItemType.GROUP -> toObservable(
                SearchNavigation.Group(eid)
            )

            SearchItemUiModel.SearchItemType.BUSINESS_UNIT -> toObservable(
                SearchNavigation.Group(eid)
            )

            SearchItemUiModel.SearchItemType.DEPARTMENT -> toObservable(
                SearchNavigation.Group(eid)
            )

            SearchItemUiModel.SearchItemType.POLL -> toObservable(
                SearchNavigation.Poll(eid)
            )

            // Emits nothing, so tapping an unknown item produces no event.
            SearchItemUiModel.SearchItemType.UNKNOWN -> Observable.empty()
        }
    }
}
