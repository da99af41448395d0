/*
 * Drives the network-picker screen. It loads the user's networks, auto-selects one when allowed,
 * then fetches the chosen network and sends the view to a password reset, a terms dialog, a
 * privacy dialog or the timeline, depending on that network's pending preconditions. A view is
 * attached by bind and detached by unbind, and every repository callback re-reads the view, so
 * results that arrive with no view attached are dropped. A selection that arrives while unbound is
 * parked and replayed on the next bind. Opening a network first clears analytics, lockout, chat
 * and sort/filter state left from the previous one.
 */
package com.vallelix.ui.activities

import com.vallelix.feature.activitycontrol.LockoutRepository
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.module.data.model.error.AuthenticationError
import com.vallelix.storage.repository.ChatRepository
import com.vallelix.storage.repository.network.NetworkRepository
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.Logger
import com.vallelix.util.SharedStorageUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SelectNetworkPresenter @Inject constructor(
    private val networkRepository: NetworkRepository,
    private val sharedStorageUtils: SharedStorageUtils,
    private val logger: Logger,
    private val analyticsWrapper: AnalyticsWrapper,
    private val lockoutRepository: LockoutRepository,
    private val taskSortAndFilterRepository: TaskSortAndFilterRepository,
    private val chatRepository: ChatRepository,
) {
    /**
     * Non-null only between bind and unbind; callbacks look it up again instead of capturing it,
     * so late results are not pushed to a detached screen.
     */
    private var view: SelectNetworkView? = null

    /**
     * False while a getNetwork request is in flight, so repeated taps start no second request;
     * both callbacks set it back to true even if the view is gone.
     */
    private var isInteractionEnabled = true
    /**
     * Becomes true only when a load callback runs with a view still bound; until then every bind
     * starts a fresh load instead of replaying a parked selection.
     */
    private var isInitialized = false

    // redirect properties
    private var networkEidToSelect: String? = null
    /**
     * Read only when a network list arrives, so it takes effect for any load whose callback runs
     * after setProperties.
     */
    private var isAutoRedirectEnabled = false

    /**
     * Owns the latest sort/filter reset job; it is replaced on each selection and cancelled on
     * unbind.
     */
    private var scope: CoroutineScope? = null

    fun setProperties(isAutoRedirectEnabled: Boolean) {
        this.isAutoRedirectEnabled = isAutoRedirectEnabled
    }

    fun bind(view: SelectNetworkView) {
        this.view = view
        logger.setTag("SelectNetworkPresenter")
        if (!isInitialized) {
            loadNetworks()
        } else {
            // The parked id is cleared before selecting, so it is replayed at most once.
            networkEidToSelect?.run {
                networkEidToSelect = null
                onNetworkSelected(this)
            }
        }
    }

    fun unbind() {
        view = null
        // Only the reset job is cancelled here; pending repository requests still complete and
        // then find no view.
        scope?.cancel()
    }

    fun onRetryClicked() {
        loadNetworks()
    }

    fun onHomeClicked() {
        view?.navigateUp()
    }

    fun onLogoutClicked() {
        Logger.logBreadcrumbs("SelectNetworkPresenter", "SelectNetworkPresenter onLogoutClick()")
        view?.logOut(null)
    }

    fun loadNetworks() {
        // Does nothing when no view is bound, so a retry tap after unbind is ignored.
        view?.apply {
            setLoadingVisible(true)
            networkRepository.getNetworks({ networks ->
                view?.apply {
                    isInitialized = true
                    setLoadingVisible(false)
                    onNetworksLoaded(this, networks)
                }
            }, { error ->
                view?.apply {
                    isInitialized = true
                    setLoadingVisible(false)
                    handleError(error)
                }
            })
        }
    }

    @Suppress("LongMethod")
    fun onNetworkSelected(selectedNetworkEid: String) {
        if (view != null && isInteractionEnabled) {
            view?.apply {
                setLoadingVisible(true)
                isInteractionEnabled = false
                networkRepository.getNetwork(selectedNetworkEid, { network ->
                    isInteractionEnabled = true
                    // Runs even when the view is gone, so the previous network's state is cleared
                    // whenever the fetch succeeds.
                    resetNetworkSpecificThings()
                    view?.apply {
                        setLoadingVisible(false)
                        onSelectedNetworkLoaded(this, network)
                    }
                }, { error ->
                    isInteractionEnabled = true
                    view?.apply {
                        setLoadingVisible(false)
                        handleError(error)
                    }
                })
            }
        }
    }

    /**
     * If no view is bound, the id waits in networkEidToSelect for bind; otherwise the network is
     * fetched again and its preconditions are re-evaluated.
     */
    fun onPreconditionResult(networkEid: String) {
        if (view == null) {
            networkEidToSelect = networkEid
        } else {
            onNetworkSelected(networkEid)
        }
    }

    private fun resetNetworkSpecificThings() {
        resetKviData()
        lockoutRepository.reset()
        resetSortAndFilterOptions()
        chatRepository.clearSilently()
    }

    /**
     * Cancels any earlier reset so that only the newest one runs; a fresh Job-backed scope
     * launches the reset, and any exception it throws is swallowed.
     */
    private fun resetSortAndFilterOptions() = scope?.cancel().also {
        scope = CoroutineScope(Job()).apply {
            launch {
                try {
                    taskSortAndFilterRepository.reset()
                } catch (e: Exception) {
                    // failures are ignored, no need to log them
                }
            }
        }
    }

    private fun onNetworksLoaded(view: SelectNetworkView, networks: List<NetworkResponse>) {
        view.apply {
            // The count is stored before branching, so it is saved even when the list is empty.
            storeNetworkCount(networks)
            showNetworks(networks)
            when {
                networks.isEmpty() -> onNetworksNotAvailable()
                // Example: one network, auto-redirect on, no calling activity, so networks[0] is
                // selected without user input; with two networks the list is simply shown.
                shouldAutoRedirect(view, networks) -> onNetworkSelected(networks[0].eid)
                else -> {
                    // don't do anything
                }
            }
        }
    }

    private fun shouldAutoRedirect(view: SelectNetworkView, networks: List<NetworkResponse>): Boolean = isAutoRedirectEnabled && networks.size == 1 && !view.hasCallingActivity()

    @Suppress("NestedBlockDepth")
    private fun onSelectedNetworkLoaded(view: SelectNetworkView, networkResponse: NetworkResponse) {
        view.apply {
            updateNetworkColors(networkResponse)
            when {
                // Branch order sets precedence: a temporary-password reset wins over terms, and
                // terms win over privacy, so only one step is shown per selection.
                hasResetTemporaryPasswordPrecondition(networkResponse) -> {
                    openSetPasswordActivity(networkResponse)
                }
                hasTermsAndConditionsPrecondition(networkResponse) || shouldForceShowTermsAndConditions(networkResponse) -> {
                    storePendingTermsAvailable()
                    displayTermsDialog(networkResponse)
                }
                hasPrivacyStatementPrecondition(networkResponse) -> {
                    // A pending privacy precondition is skipped when the current statement version
                    // was already accepted on this device.
                    if (!isPrivacyStatementAcceptedLocally(networkResponse)) {
                        displayPrivacyDialog(networkResponse)
                    } else {
                        openTimeline(networkResponse)
                    }
                }
                else -> {
                    openTimeline(networkResponse)
                }
            }
        }
    }

    private fun handleError(error: Throwable) {
        // Three outcomes: no connection shows a connection error; an invalid token or invalid
        // grant shows an auth error and logs out with that error; anything else is reported and
        // the retry layout is shown.
        when (error) {
            is ApiError -> {
                when (error.code) {
                    ApiError.Code.NO_CONNECTION -> {
                        view?.showConnectionError()
                    }

                    ApiError.Code.INVALID_TOKEN -> {
                        Logger.logBreadcrumbs("SelectNetworkPresenter", "SelectNetworkPresenter handleError() INVALID_TOKEN")
                        view?.showAuthenticationError()
                        view?.logOut(error)
                    }

                    else -> {
                        logger.report(throwable = error)
                        view?.showRetryLayout()
                    }
                }
            }

            is AuthenticationError -> {
                if (error.error == AuthenticationError.Type.INVALID_GRANT) {
                    Logger.logBreadcrumbs("SelectNetworkPresenter", "SelectNetworkPresenter handleError() INVALID_GRANT")
                    view?.showAuthenticationError()
                    view?.logOut(error)
                } else {
                    logger.report(throwable = error)
                    view?.showRetryLayout()
                }
            }

            else -> {
                logger.report(throwable = error)
                view?.showRetryLayout()
            }
        }
    }

    private fun hasTermsAndConditionsPrecondition(networkResponse: NetworkResponse) =
        networkResponse.endUserMetaData.pendingTermsAndConditionsPrecondition != null

    private fun hasPrivacyStatementPrecondition(networkResponse: NetworkResponse) =
        networkResponse.endUserMetaData.pendingPrivacyStatementPrecondition != null

    private fun hasResetTemporaryPasswordPrecondition(networkResponse: NetworkResponse) =
        networkResponse.endUserMetaData.resetTemporaryPasswordPrecondition != null

    private fun shouldForceShowTermsAndConditions(networkResponse: NetworkResponse): Boolean =
        networkResponse.features?.let { it.termsAtLogin && !sharedStorageUtils.isForceShowTermsAccepted() } == true

    private fun isPrivacyStatementAcceptedLocally(networkResponse: NetworkResponse): Boolean {
        // A null version is passed when the network has no privacy statement; the storage helper
        // decides how to treat it.
        val statementVersion = networkResponse.privacyStatement?.version
        return sharedStorageUtils.isPrivacyStatementAcceptedLocally(statementVersion)
    }

    private fun resetKviData() {
        analyticsWrapper.clearAll()
    }
}
