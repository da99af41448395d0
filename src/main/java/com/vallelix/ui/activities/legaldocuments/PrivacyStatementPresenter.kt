/*
 * Decides what the privacy statement screen shows and records acceptance of the current statement
 * version. The activity supplies the parameters, then binds and initializes. Initialize shows the
 * passed statement at once and asks the use case for the current one. A fetched statement is shown
 * when its version differs or on refresh, is accepted if storage has no local acceptance, and then
 * becomes the stored statement.
 */
package com.vallelix.ui.activities.legaldocuments

import com.vallelix.module.data.model.api.response.PrivacyStatementResponse
import com.vallelix.usecase.AcceptPrivacyStatementUseCase
import com.vallelix.usecase.GetPrivacyStatementUseCase
import com.vallelix.usecase.StringProvider
import com.vallelix.util.SharedStorageUtils

class PrivacyStatementPresenter(
    private val getPrivacyStatementUseCase: GetPrivacyStatementUseCase,
    private val acceptPrivacyStatementUseCase: AcceptPrivacyStatementUseCase,
    private val stringProvider: StringProvider,
    private val sharedStorageUtils: SharedStorageUtils
) {

    private var view: PrivacyStatementView? = null

    /**
     * setParameters must run before initialize, onRefresh or onBackPressed, or these lateinit
     * reads throw.
     */
    private lateinit var networkEid: String
    private lateinit var privacyStatement: PrivacyStatementResponse

    fun bindView(view: PrivacyStatementView) {
        this.view = view
    }

    fun unbindView() {
        view = null
    }

    fun setParameters(networkEid: String, precondition: PrivacyStatementResponse) {
        this.networkEid = networkEid
        this.privacyStatement = precondition
    }

    fun initialize() {
        // Nothing loads while no view is bound.
        view?.let {
            displayDocument(privacyStatement)
            loadCurrentPrivacyStatement()
        }
    }

    private fun acceptPrivacyStatement(privacyStatement: PrivacyStatementResponse) {
        // A statement without a version is never sent for acceptance.
        val version = privacyStatement.version ?: return
        acceptPrivacyStatementUseCase.acceptPrivacyStatement(networkEid, version)
    }

    private fun displayDocument(privacyStatement: PrivacyStatementResponse) {
        view?.run {
            this.showPageTitle(getTitle(privacyStatement))
            // A null url still sets the title but leaves the page as it was.
            privacyStatement.url?.let { this.displayDocument(it) }
        }
    }

    private fun loadCurrentPrivacyStatement(forced: Boolean = false) {
        getPrivacyStatementUseCase.getCurrentPrivacyStatement(networkEid, object : GetPrivacyStatementUseCase.Listener {
            override fun onSuccess(currentPrivacyStatement: PrivacyStatementResponse?) {
                if (currentPrivacyStatement == null)
                    return
                // If the passed version is 2 and the fetched one is 3, it is redisplayed. If the
                // fetched version is 2, it is redisplayed only on a forced refresh.
                if (currentPrivacyStatement.version != privacyStatement.version || forced)
                    displayDocument(currentPrivacyStatement)
                // The local check and acceptance both use the newly fetched statement; the field is
                // only replaced afterwards.
                if (!isPrivacyStatementAcceptedLocally(currentPrivacyStatement))
                    acceptPrivacyStatement(currentPrivacyStatement)
                privacyStatement = currentPrivacyStatement
            }

            override fun onFailure() = showFailedToLoad()
        })
    }

    fun onBackPressed() {
        view?.close(networkEid)
    }

    fun onRefresh() = loadCurrentPrivacyStatement(true)

    fun onPageLoaded() {
        view?.hideRefreshing()
    }

    fun onFailedToLoadDocument() = showFailedToLoad()

    private fun showFailedToLoad() {
        // After a successful fetch, this is the fetched statement's title.
        val title = getTitle(privacyStatement)
        view?.showMessageFailedToLoad(stringProvider.getFailedToLoadTermsMessage(title))
    }

    private fun getTitle(pp: PrivacyStatementResponse?): String =
        if (pp?.name.isNullOrEmpty()) stringProvider.getPrivacyStatementLabel() else pp?.name as String

    private fun isPrivacyStatementAcceptedLocally(pp: PrivacyStatementResponse?) = sharedStorageUtils.isPrivacyStatementAcceptedLocally(pp?.version)
}
