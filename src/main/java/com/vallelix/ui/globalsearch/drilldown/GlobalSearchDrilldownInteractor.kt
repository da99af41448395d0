package com.vallelix.ui.globalsearch.drilldown

import android.Manifest
import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.MessageModel.Type
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.search.GlobalSearchAllResultsRepository
import com.vallelix.ui.globalsearch.SearchItemUiModel.SearchItemType.BUSINESS_UNIT
import com.vallelix.ui.globalsearch.SearchItemUiModel.SearchItemType.COMMENT
import com.vallelix.ui.globalsearch.SearchItemUiModel.SearchItemType.DEPARTMENT
import com.vallelix.ui.globalsearch.SearchItemUiModel.SearchItemType.DOCUMENT
import com.vallelix.ui.globalsearch.SearchItemUiModel.SearchItemType.EVENT
import com.vallelix.ui.globalsearch.SearchItemUiModel.SearchItemType.GROUP
import com.vallelix.ui.globalsearch.SearchItemUiModel.SearchItemType.IMAGE
import com.vallelix.ui.globalsearch.SearchItemUiModel.SearchItemType.NEWS
import com.vallelix.ui.globalsearch.SearchItemUiModel.SearchItemType.POLL
import com.vallelix.ui.globalsearch.SearchItemUiModel.SearchItemType.PRIVATE_MESSAGE
import com.vallelix.ui.globalsearch.SearchItemUiModel.SearchItemType.UNKNOWN
import com.vallelix.ui.globalsearch.SearchItemUiModel.SearchItemType.UPDATE
import com.vallelix.ui.globalsearch.SearchItemUiModel.SearchItemType.USER
import com.vallelix.ui.globalsearch.SearchItemUiModel.SearchItemType.VIDEO
import com.vallelix.ui.globalsearch.SearchNavigation
import com.vallelix.ui.globalsearch.drilldown.GlobalSearchDrilldownAction.Load
import com.vallelix.ui.globalsearch.drilldown.GlobalSearchDrilldownAction.LoadMore
import com.vallelix.ui.globalsearch.drilldown.GlobalSearchDrilldownAction.NavigateToDetail
import com.vallelix.ui.globalsearch.drilldown.GlobalSearchDrilldownAction.NavigateToFeedback
import com.vallelix.ui.globalsearch.drilldown.GlobalSearchDrilldownAction.SubmitQuery
import com.vallelix.ui.globalsearch.drilldown.GlobalSearchDrilldownAction.Subscribe
import com.vallelix.ui.globalsearch.toDomainModel
import com.vallelix.usecase.CheckPermissionsUseCase
import com.vallelix.usecase.DownloadFileRxUseCase
import com.vallelix.usecase.GetFeedbackFormUrlUseCase
import com.vallelix.usecase.GetLocalizedGroupUseCase
import com.vallelix.usecase.model.SearchDocumentModel
import com.vallelix.usecase.model.SearchImageModel
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchVideoModel
import com.vallelix.usecase.search.GlobalSearchForAllResultsUseCase
import com.vallelix.util.combineLatestWithPair
import com.vallelix.util.concatWith
import com.vallelix.viewmodel.rx.Interactor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * A file-private compile-time constant, visible only inside the interactor file.
 */
private const val SEARCH_FEEDBACK_TYPEFORM_TOKEN = "<typeform-token>"

class GlobalSearchDrilldownInteractor(
    private val globalSearchForAllResultsUseCase: GlobalSearchForAllResultsUseCase,
    private val globalSearchAllResultsRepository: GlobalSearchAllResultsRepository,
    private val getFeedbackFormUrlUseCase: GetFeedbackFormUrlUseCase,
    private val featureToggleRepository: FeatureToggleRepository,
    private val checkPermissionsUseCase: CheckPermissionsUseCase,
    private val downloadFileUseCase: DownloadFileRxUseCase,
    private val getLocalizedGroupUseCase: GetLocalizedGroupUseCase,
    @IoScheduler private val ioScheduler: Scheduler,
) : Interactor<GlobalSearchDrilldownAction, GlobalSearchDrilldownResult> {

    private val querySubject = BehaviorSubject.create<String>()

    /**
     * Each new Subscribe cancels the previous one through switchMap, so only the latest type and
     * network are observed.
     */
    private val subscribeProcessor = ObservableTransformer<Subscribe, GlobalSearchDrilldownResult> { incoming ->
        incoming.switchMap { action ->
            val searchObservable = globalSearchAllResultsRepository.observeSearchResults(action.type.toDomainModel())
                .switchMapSingle { globalSearchModel ->
                    querySubject.observeOn(ioScheduler)
                        .firstOrError()
                        .map { query ->
                            query to globalSearchModel
                        }
                }
                .distinctUntilChanged()

            val featureToggleObservable = featureToggleRepository.observeCombinedToggles()
                .map {
                    it.searchFeedback
                }
                .distinctUntilChanged()

            // Emits only after both the results stream and the toggle stream have produced a
            // value, so a toggle repository that never emits leaves the screen without results.
            combineLatestWithPair(
                searchObservable,
                featureToggleObservable
            ).distinctUntilChanged()
                .map<GlobalSearchDrilldownResult> { (pair, isFeedbackActive) ->
                    GlobalSearchDrilldownResult.Loaded(
                        query = pair.first,
                        list = pair.second.results,
                        isFeedbackActive = isFeedbackActive,
                        allHits = pair.second.numberOfHits,
                        searchItemType = pair.second.searchItemType,
                        businessUnitLocalized = getLocalizedGroupUseCase.execute(
                            networkEid = action.networkEid,
                            type = GroupType.BUSINESS_UNIT.type
                        ).blockingGet(),
                        departmentLocalized = getLocalizedGroupUseCase.execute(
                            networkEid = action.networkEid,
                            type = GroupType.DEPARTMENT.type
                        ).blockingGet()
                    )
                }
                .onErrorReturn { throwable -> GlobalSearchDrilldownResult.Error(throwable) }
        }
    }

    /**
     * Each distinct query starts a fresh search at offset 0; flatMap lets an older search still
     * finish after a newer query starts.
     */
    private val loadProcessor = ObservableTransformer<Load, GlobalSearchDrilldownResult> { incoming ->
        incoming.switchMap { action ->
            querySubject.observeOn(ioScheduler)
                .distinctUntilChanged()
                .flatMap { query ->
                    getSearchObservable(action.networkEid, query, action.type.toDomainModel(), 0)
                }
        }
    }

    /**
     * Uses only the current query once, so a later query change does not re-run this page; a new
     * LoadMore cancels an unfinished earlier one.
     */
    private val loadMoreProcessor = ObservableTransformer<LoadMore, GlobalSearchDrilldownResult> { incoming ->
        incoming.switchMap { action ->
            querySubject.observeOn(ioScheduler)
                .distinctUntilChanged()
                .firstOrError()
                .flatMapObservable { query ->
                    getSearchObservable(action.networkEid, query, action.type.toDomainModel(), action.offset)
                }
        }
    }

    private val submitQueryProcessor = ObservableTransformer<SubmitQuery, GlobalSearchDrilldownResult> { incoming ->
        incoming.switchMap { action ->
            Completable.fromCallable {
                // A null query is stored as an empty string, so it still releases the waits on the
                // query subject.
                querySubject.onNext(action.query ?: "")
            }.toObservable<GlobalSearchDrilldownResult>()
        }
    }

    private val navigateToDetailProcessor = ObservableTransformer<NavigateToDetail, GlobalSearchDrilldownResult> { incoming ->
        incoming.flatMap { action ->
            when (action.searchItemUiModel.type) {
                USER -> toObservable(SearchNavigation.User(action.searchItemUiModel.targetEid))
                UPDATE -> toObservable(SearchNavigation.Update(action.searchItemUiModel.targetEid))
                COMMENT -> toObservable(
                    mapCommentNavigation(
                        action.searchItemUiModel.targetEid,
                        action.searchItemUiModel.parentType
                    )
                )
                PRIVATE_MESSAGE -> toObservable(SearchNavigation.Conversation(action.searchItemUiModel.targetEid))
                NEWS -> toObservable(SearchNavigation.News(action.searchItemUiModel.targetEid))
                // Waits until the document is in the stored results; an item that never appears
                // yields nothing.
                DOCUMENT -> findFileByEid(action.searchItemUiModel.targetEid)
                    .flatMap {
                        // fileUrl is forced non-null, so a document without a URL throws and
                        // becomes an Error result.
                        getDownloadFileObservable(it.mimeType, action.networkEid, it.filename, it.fileUrl!!)
                    }
                EVENT -> toObservable(SearchNavigation.Event(action.searchItemUiModel.targetEid))
                IMAGE -> findImageByEid(action.searchItemUiModel.targetEid)
                    .flatMap { toObservable(SearchNavigation.Image(it.url, it.name)) }
                VIDEO -> findVideoByEid(action.searchItemUiModel.targetEid)
                    .flatMap { toObservable(SearchNavigation.Video(it.hls, it.url, it.name)) }
                GROUP -> toObservable(SearchNavigation.Group(action.searchItemUiModel.targetEid))
                // Business units and departments open as ordinary groups.
                BUSINESS_UNIT -> toObservable(SearchNavigation.Group(action.searchItemUiModel.targetEid))
                DEPARTMENT -> toObservable(SearchNavigation.Group(action.searchItemUiModel.targetEid))
                POLL -> toObservable(SearchNavigation.Poll(action.searchItemUiModel.targetEid))
                // Unknown items produce no result, so the tap does nothing.
                UNKNOWN -> Observable.empty()
            }.onErrorReturn { throwable -> GlobalSearchDrilldownResult.Error(throwable) }
        }
    }

    private val feedbackFormProcessor = ObservableTransformer<NavigateToFeedback, GlobalSearchDrilldownResult> { incoming ->
        incoming.flatMap {
            getFeedbackFormUrlUseCase.execute("HkHTl6eI")
                .toObservable()
                .map<GlobalSearchDrilldownResult> { url ->
                    GlobalSearchDrilldownResult.Navigate(
                        SearchNavigation.Feedback(url)
                    )
                }
                .onErrorReturn { throwable -> GlobalSearchDrilldownResult.Error(throwable) }
        }
    }

    // A comment opens the item it was posted on
    private fun mapCommentNavigation(targetEid: String, parentType: Type?): SearchNavigation? =
        when (parentType) {
            Type.EVENT -> SearchNavigation.Event(targetEid)
            Type.UPDATE -> SearchNavigation.Update(targetEid)
            Type.POLL -> SearchNavigation.Poll(targetEid)
            Type.APP_UPDATE -> SearchNavigation.Update(targetEid)
            Type.NEWS -> SearchNavigation.News(targetEid)
            else -> null
        }

    /**
     * Emits LoadingStarted, then HasMoreChanged, then LoadingFinished; on failure LoadingFinished
     * is replaced by Error, so a loading indicator must also be cleared on Error.
     */
    private fun getSearchObservable(
        networkEid: String,
        query: String,
        type: SearchItemType,
        offset: Int,
    ): Observable<GlobalSearchDrilldownResult> = globalSearchForAllResultsUseCase.execute(networkEid, query, type, offset)
        .map<GlobalSearchDrilldownResult> {
            // Only whether more pages exist is passed on; the results themselves reach the screen
            // through the repository stream in the Subscribe processor.
            GlobalSearchDrilldownResult.HasMoreChanged(it)
        }
        .toObservable()
        .startWithItem(
            GlobalSearchDrilldownResult.LoadingStarted
        )
        .concatWith(Observable.just(GlobalSearchDrilldownResult.LoadingFinished))
        .onErrorReturn { throwable -> GlobalSearchDrilldownResult.Error(throwable) }

    /**
     * filterSome drops the empty case, and ofType drops an entry stored under the same eid with a
     * different model class, instead of failing.
     */
    private fun findFileByEid(
        eid: String,
    ): Observable<SearchDocumentModel> = globalSearchAllResultsRepository.observeSearchItem(SearchItemType.DOCUMENT, eid).filterSome()
        .ofType(SearchDocumentModel::class.java)

    private fun findImageByEid(
        eid: String,
    ): Observable<SearchImageModel> = globalSearchAllResultsRepository.observeSearchItem(SearchItemType.IMAGE, eid).filterSome()
        .ofType(SearchImageModel::class.java)

    private fun findVideoByEid(
        eid: String,
    ): Observable<SearchVideoModel> = globalSearchAllResultsRepository.observeSearchItem(SearchItemType.VIDEO, eid).filterSome()
        .ofType(SearchVideoModel::class.java)

    private fun getDownloadFileObservable(
        mimeType: String,
        networkEid: String,
        fileName: String,
        url: String
    ): Observable<GlobalSearchDrilldownResult> =
        checkPermissionsUseCase.execute(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .flatMapObservable { permissionGranted ->
                if (permissionGranted) {
                    downloadFileUseCase.execute(
                        url = url,
                        fileName = fileName,
                        mimeType = mimeType,
                        networkEid = networkEid
                    ).onErrorComplete().toObservable<GlobalSearchDrilldownResult>()
                        .concatWith(GlobalSearchDrilldownResult.FileDownloadStarted)
                } else {
                    Observable.just(GlobalSearchDrilldownResult.RequestStoragePermission)
                }
            }

    private fun toObservable(searchNavigation: SearchNavigation?): Observable<GlobalSearchDrilldownResult> =
        Observable.just(GlobalSearchDrilldownResult.Navigate(searchNavigation))

    override fun actionProcessor(): ObservableTransformer<in GlobalSearchDrilldownAction, out GlobalSearchDrilldownResult> =
        ObservableTransformer { incoming ->
            incoming.observeOn(ioScheduler)
                .publish { publish ->
                    Observable.merge(
                        listOf(
                            publish.ofType(Load::class.java).compose(loadProcessor),
                            publish.ofType(LoadMore::class.java).compose(loadMoreProcessor),
                            publish.ofType(Subscribe::class.java).compose(subscribeProcessor),
                            publish.ofType(SubmitQuery::class.java).compose(submitQueryProcessor),
                            publish.ofType(NavigateToDetail::class.java).compose(navigateToDetailProcessor),
                            publish.ofType(NavigateToFeedback::class.java).compose(feedbackFormProcessor),
                        )
                    )
                }
        }
}
