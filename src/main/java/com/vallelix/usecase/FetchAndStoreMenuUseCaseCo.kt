/*
 * Fetches a network's menu from the menu service and saves it in the menu repository, gated by a
 * time window and the custom-menu feature toggle. execute launches a job in the caller's scope
 * that fetches only when no menu is stored or the window has passed, then opens a new window and
 * collects processRequest. processRequest follows the combined toggles flow, and each new toggle
 * model cancels the running fetch before starting fetchAndStoreMenu, but only when customMenu is
 * set. fetchAndStoreMenu maps response items, turning links that parse to a non-web UrlType into
 * internal destinations, then saves them with retries and logged failures. RequestDelayer holds
 * the window end time that execute reads and sets.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.MenuService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.logOrReport
import com.vallelix.extensions.retryWithDelay
import com.vallelix.module.data.model.api.response.MenuResponse
import com.vallelix.module.data.model.domain.MenuItemModel
import com.vallelix.module.data.model.domain.UrlType
import com.vallelix.module.data.model.domain.toDomainModel
import com.vallelix.module.data.model.domain.toIconModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.menu.MenuRepositoryCo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

class FetchAndStoreMenuUseCaseCo @Inject constructor(
    private val menuService: MenuService,
    private val menuRepository: MenuRepositoryCo,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val parseUrlForNavigationUseCase: ParseUrlForNavigationUseCase,
    private val requestDelayer: RequestDelayer,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Holds the last launched job so that a later call with cancelExisting can stop it; without
     * that flag the reference is overwritten and the earlier job keeps running.
     */
    private var menuFetchingJob: Job? = null

    fun execute(networkEid: String, scope: CoroutineScope, cancelExisting: Boolean = false) {
        // Clearing the window first makes isDelayed false, so the replacement job fetches even
        // when a menu is already stored.
        if (cancelExisting) {
            requestDelayer.clearDelay()
            menuFetchingJob?.cancel()
        }

        menuFetchingJob = scope.launch {
            // Any exception thrown by the repository read or the flow is held in the discarded
            // Result instead of reaching the scope.
            runCatching {
                // Example: a menu is stored and applyDelay ran one hour ago, so isDelayed is true
                // and nothing is fetched; with an empty stored menu the fetch runs even inside the
                // window.
                if (menuRepository.getMenu(networkEid).isEmpty() || !requestDelayer.isDelayed()) {
                    // The window opens before the request, so it is counted whether or not the
                    // fetch succeeds.
                    requestDelayer.applyDelay()
                    processRequest(networkEid).collect { }
                }
            }
        }
    }

    private fun processRequest(networkEid: String): Flow<Unit> {
        return featureToggleRepository.getCombinedTogglesFlow()
            .transformLatest { model ->
                emitAll(
                    if (model.customMenu) fetchAndStoreMenu(networkEid, model) else emptyFlow(),
                )
            }
            .flowOn(dispatcher)
    }

    internal fun fetchAndStoreMenu(
        networkEid: String,
        featureToggleModel: FeatureToggleModel,
    ): Flow<Unit> = flow<Unit> {
        // A failure in the call, the mapping or the save goes to retryWithDelay with FETCH_RETRIES
        // and FETCH_RETRIES_DELAY, and whatever still fails is logged under TAG by catch, so the
        // flow ends without an error reaching processRequest's collector.
        val menuResponse = menuService.getMenuCo(networkEid)
        val menuItems = menuResponse.menuItems.mapNotNull { item ->
            // We only care about internal pages for navigation through the menu
            val urlType = getUrlTypeForLink(item)
            if (urlType != null) {
                MenuItemModel.InternalDestination(
                    item.context.uri,
                    item.context.title,
                    item.context.icon.toIconModel(),
                    urlType,
                )
            } else {
                item.toDomainModel(featureToggleModel.dynamicPages)
            }
        }
        // This is reached only after the service call and the mapping of every item succeed.
        menuRepository.save(networkEid, menuItems)
    }.retryWithDelay(FETCH_RETRIES, FETCH_RETRIES_DELAY).catch { it.logOrReport(TAG) }

    /**
     * Returns null for non-LINK items, for links whose parse flow emits nothing, and for links
     * that parse to UrlType.Web.
     */
    private suspend fun getUrlTypeForLink(item: MenuResponse.MenuItem): UrlType? {
        return if (item.type == MenuResponse.MenuItem.MenuType.LINK) {
            parseUrlForNavigationUseCase.executeCo(item.context.uri.toString())
                .firstOrNull()
                ?.takeIf { it !is UrlType.Web }
        } else {
            null
        }
    }

    /**
     * Stores an epoch-millisecond end time, where 0 means no window; applyDelay at time T keeps
     * isDelayed true until T + 10,800,000.
     */
    class RequestDelayer @Inject constructor() {
        private var requestDelayedUntil: Long = 0

        fun isDelayed(): Boolean = System.currentTimeMillis() < requestDelayedUntil

        fun applyDelay() {
            requestDelayedUntil = System.currentTimeMillis() + FETCH_DELAY
        }

        fun clearDelay() {
            requestDelayedUntil = 0
        }
    }

    companion object {
        /**
         * 3 × 60 × 60 × 1000 = 10,800,000, which fits in an Int.
         */
        private const val FETCH_DELAY = 3 * 60 * 60 * 1000 // 3 hours in ms
        private const val FETCH_RETRIES = 5L
        private const val FETCH_RETRIES_DELAY = 600L
        internal val TAG = FetchAndStoreMenuUseCaseCo::class.java.simpleName
    }
}
