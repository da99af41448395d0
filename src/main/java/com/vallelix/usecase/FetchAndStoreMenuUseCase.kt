/*
 * Fetches a network's menu from MenuService and saves it to MenuRepository, rate-limiting requests
 * through one shared subject. execute pushes a network id into the subject, and the init pipeline
 * throttles bursts. While RequestDelayer's window is open it skips the request, unless the stored
 * menu is empty, and otherwise starts processRequest. That step checks the customMenu toggle,
 * downloads the menu, converts its items and saves them, retrying on failure and swallowing the
 * final error.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.MenuService
import com.vallelix.dagger.IoScheduler
import com.vallelix.extensions.logOrReport
import com.vallelix.module.data.model.api.response.MenuResponse
import com.vallelix.module.data.model.domain.MenuItemModel
import com.vallelix.module.data.model.domain.toDomainModel
import com.vallelix.module.data.model.domain.toIconModel
import com.vallelix.module.data.model.domain.UrlType
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.menu.MenuRepository
import com.vallelix.util.Logger
import com.vallelix.util.retryWithDelay

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Use case that fetches the menu for a network and stores it in the menu repository,
 * only when the customMenu feature toggle is on.
 */
@Singleton
class FetchAndStoreMenuUseCase @Inject constructor(
    private val menuService: MenuService,
    private val menuRepository: MenuRepository,
    private val featureToggleRepository: FeatureToggleRepository,
    private val parseUrlForNavigationUseCase: ParseUrlForNavigationUseCase,
    private val requestDelayer: RequestDelayer,
    @IoScheduler private val ioScheduler: Scheduler
) {

    /**
     * Single entry point for all requests; execute calls and any emitter obtained through
     * observeRequestPublishSubject feed the same throttled pipeline.
     */
    private val requestPublishSubject = PublishSubject.create<String>()
    private var requestDisposable: Disposable? = null

    /**
     * Runs for the singleton's lifetime. throttleFirst passes the first id and drops any that
     * arrive within the next 300 ms. The filter then lets an id through when its stored menu is
     * empty or no delay is active. With a menu saved and a fetch 1 hour ago, the 3-hour window
     * drops the id; with an empty menu it passes.
     */
    init {
        requestPublishSubject
            .subscribeOn(ioScheduler)
            .observeOn(ioScheduler)
            .throttleFirst(FETCH_DEBOUNCE, TimeUnit.MILLISECONDS, ioScheduler)
            .map { networkId ->
                val isEmptyMenu = menuRepository.getMenu(networkId).isEmpty()
                // Delay state is read before the doOnNext below opens a new window for the id that
                // passes.
                Triple(networkId, isEmptyMenu, requestDelayer.isDelayed())
            }
            .filter { (_, isEmptyMenu, isDelayed) -> isEmptyMenu || !isDelayed }
            .map { (networkId, _, _) -> networkId }
            .doOnNext { requestDelayer.applyDelay() }
            .subscribe { networkId ->
                requestDisposable = processRequest(networkId).subscribe()
            }
    }

    /**
     * Executes the use case to fetch and store the menu.
     */
    fun execute(networkEid: String, force: Boolean = false) {
        // Forcing cancels the in-flight fetch and resets the window so the filter passes, but a
        // call within 300 ms of the last accepted one is still dropped by throttleFirst.
        if (force) {
            requestDisposable?.takeUnless { it.isDisposed }?.dispose()
            requestDelayer.clearDelay()
        }
        requestPublishSubject.onNext(networkEid)
    }

    /**
     * Each toggle emission starts a fetch while customMenu is on; otherwise that emission
     * completes without work.
     */
    private fun processRequest(networkEid: String) =
        featureToggleRepository.observeCombinedToggles()
            .flatMapCompletable { featureToggleModel ->
                if (featureToggleModel.customMenu) {
                    fetchAndStoreMenu(networkEid, featureToggleModel)
                } else {
                    Logger.debug(TAG, "execute() ignored: customMenu feature flag is off")
                    Completable.complete()
                }
            }

    private fun fetchAndStoreMenu(
        networkEid: String,
        featureToggleModel: FeatureToggleModel
    ): Completable {
        val observable = menuService.getMenu(networkEid)
            .subscribeOn(ioScheduler)
            .observeOn(ioScheduler)
            .doOnSuccess { response ->
                val menuItems = response.menuItems
                    .mapNotNull { menuItem ->
                        getUrlTypeForLink(menuItem)?.let {
                            MenuItemModel.InternalDestination(
                                uri = menuItem.context.uri,
                                title = menuItem.context.title,
                                icon = menuItem.context.icon.toIconModel(),
                                urlType = it
                            )
                        } ?: menuItem.toDomainModel(featureToggleModel.dynamicPages)
                    }
                menuRepository.save(networkEid, menuItems)
            }
            .doOnError {
                it.logOrReport(TAG)
            }
        // Once the retries given to retryWithDelay run out, onErrorComplete turns the error into
        // completion, so a failed fetch leaves the stored menu unchanged.
        return observable.retryWithDelay(FETCH_RETRIES, FETCH_RETRIES_DELAY)
            .onErrorComplete()
            .ignoreElement()
    }

    private fun getUrlTypeForLink(menuItem: MenuResponse.MenuItem): UrlType? {
        return if (menuItem.type == MenuResponse.MenuItem.MenuType.LINK) {
            // blockingFirst waits on the calling thread, which here is the io scheduler running
            // doOnSuccess.
            val urlType = parseUrlForNavigationUseCase.execute(menuItem.context.uri.toString())
                .blockingFirst()
            when (urlType) {
                is UrlType.Web -> null
                else -> urlType
            }
        } else {
            null
        }
    }

    fun observeRequestPublishSubject(): PublishSubject<String> = requestPublishSubject

    class RequestDelayer @Inject constructor() {
        /**
         * Epoch milliseconds until which non-forced fetches of a saved menu are skipped; 0 means
         * no delay.
         */
        private var requestDelayedUntil = 0L

        fun isDelayed(): Boolean {
            return System.currentTimeMillis() < requestDelayedUntil
        }

        fun applyDelay() {
            requestDelayedUntil = System.currentTimeMillis() + FETCH_DELAY
        }

        fun clearDelay() {
            requestDelayedUntil = 0L
        }
    }

    companion object {
        private const val FETCH_DEBOUNCE = 300L
        private const val FETCH_RETRIES = 5
        private const val FETCH_RETRIES_DELAY = 600L
        /**
         * Evaluates to 10,800,000 and is added to currentTimeMillis as a Long.
         */
        private const val FETCH_DELAY = 3 * 60 * 60 * 1000 // 3 hours
        private val TAG = FetchAndStoreMenuUseCase::class.java.simpleName
    }
}
