/*
 * Drives a privacy-statement screen through a PrivacyStatementView that bindView attaches and
 * unbindView detaches. setParameters must run before initialize, which shows the statement already
 * passed in and then fetches the current one from GetPrivacyStatementUseCase. A fetched statement
 * replaces the stored one. It is redisplayed when its version changed or a refresh forced it. It
 * is accepted through AcceptPrivacyStatementUseCase unless SharedStorageUtils already records that
 * version as accepted locally.
 */
package com.vallelix.feature.legaldocuments

import com.vallelix.feature.legaldocuments.usecase.AcceptPrivacyStatementUseCase
import com.vallelix.feature.legaldocuments.usecase.GetPrivacyStatementUseCase
import com.vallelix.module.data.model.api.response.PrivacyStatementResponse
import com.vallelix.usecase.StringProvider
import com.vallelix.util.SharedStorageUtils
import javax.inject.Inject

class PrivacyStatementPresenter @Inject constructor(
    private val getPrivacyStatementUseCase: GetPrivacyStatementUseCase,
    private val acceptPrivacyStatementUseCase: AcceptPrivacyStatementUseCase,
    private val stringProvider: StringProvider,
    private val sharedStorageUtils: SharedStorageUtils
) {

    private var view: PrivacyStatementView? = null
    private lateinit var networkEid: String
    private lateinit var privacyStatement: PrivacyStatementResponse

    fun bindView(view: PrivacyStatementView) {
        this.view = view
    }

    fun unbindView() {
        view = null
    }

    /**
     * Both values are lateinit, so calling initialize, onBackPressed or a load before this throws.
     */
    fun setParameters(networkEid: String, precondition: PrivacyStatementResponse) {
        this.networkEid = networkEid
        this.privacyStatement = precondition
    }

    fun initialize() {
        // Without a bound view nothing is shown or loaded.
        if (view == null) return

        displayDocument(privacyStatement)
        loadCurrentPrivacyStatement()
    }

    private fun acceptPrivacyStatement(privacyStatement: PrivacyStatementResponse) {
        val version = privacyStatement.version ?: return
        acceptPrivacyStatementUseCase.acceptPrivacyStatement(networkEid = networkEid, privacyStatementVersion = version)
    }

    private fun displayDocument(privacyStatement: PrivacyStatementResponse) {
        view?.apply {
            view?.showPageTitle(getTitle(privacyStatement))
            privacyStatement.url?.let {
                view?.displayDocument(it)
            }
        }
    }

    private fun loadCurrentPrivacyStatement(
        forced: Boolean = false
    ) {
        getPrivacyStatementUseCase.getCurrentPrivacyStatement(
            networkEid,
            object : GetPrivacyStatementUseCase.Listener {
                override fun onSuccess(privacyStatement: PrivacyStatementResponse?) {
                    if (privacyStatement == null) return
                    // Example: with a stored version of 2, a fetched version of 3 is redisplayed;
                    // a fetched version of 2 is redisplayed only on a refresh, which passes forced
                    // = true.
                    if (privacyStatement.version != this@PrivacyStatementPresenter.privacyStatement.version || forced) {
                        displayDocument(privacyStatement)
                    }
                    // The local acceptance check and the acceptance both use the newly loaded
                    // version.
                    if (!isPrivacyStatementAcceptedLocally(privacyStatement)) {
                        acceptPrivacyStatement(privacyStatement)
                    }
                    // Stored last so later version comparisons and the failure message's title use
                    // the latest statement.
                    this@PrivacyStatementPresenter.privacyStatement = privacyStatement
                }

                // A failed fetch leaves the stored statement unchanged, and the message is built
                // from its title.
                override fun onFailure() {
                    showFailedToLoad()
                }
            }
        )
    }

    fun onBackPressed() {
        view?.close(networkEid)
    }

    fun onRefresh() {
        loadCurrentPrivacyStatement(true)
    }

    fun onPageLoaded() {
        view?.hideRefreshing()
    }

    fun onFailedToLoadDocument() {
        showFailedToLoad()
    }

    private fun showFailedToLoad() {
        val title = getTitle(privacyStatement)
        view?.showMessageFailedToLoad(stringProvider.getFailedToLoadTermsMessage(title))
    }

    private fun getTitle(response: PrivacyStatementResponse?): String {
        // Only null or empty names fall back to the label, so a whitespace-only name is kept here,
        // unlike the dialog fragment's blank check.
        return response?.name.takeUnless { it.isNullOrEmpty() } ?: stringProvider.getPrivacyStatementLabel()
    }

    private fun isPrivacyStatementAcceptedLocally(privacyStatement: PrivacyStatementResponse?): Boolean {
        // A null statement passes a null version through to the shared storage check.
        return sharedStorageUtils.isPrivacyStatementAcceptedLocally(privacyStatement?.version)
    }
}
