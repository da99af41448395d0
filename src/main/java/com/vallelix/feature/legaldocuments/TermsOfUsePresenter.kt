/*
 * Drives a TermsOfUseView with the terms fetched through GetTermsAndConditionsUseCase and sends an
 * acceptance through AcceptTermsAndConditionsUseCase. Every view call goes through the nullable
 * view, so use case callbacks that arrive after unbindView are dropped.
 */
package com.vallelix.feature.legaldocuments

import com.vallelix.feature.legaldocuments.usecase.AcceptTermsAndConditionsUseCase
import com.vallelix.feature.legaldocuments.usecase.GetTermsAndConditionsUseCase
import com.vallelix.module.data.model.api.response.TermsResponse
import com.vallelix.usecase.StringProvider
import javax.inject.Inject

/**
 * Shows the network's current terms of use and, when the network requires it, accepts them.
 */
class TermsOfUsePresenter @Inject constructor(
    private val getTermsUseCase: GetTermsAndConditionsUseCase,
    private val acceptTermsUseCase: AcceptTermsAndConditionsUseCase,
    private val stringProvider: StringProvider,
) {

    private var view: TermsOfUseView? = null
    private lateinit var networkEid: String
    private var termsName: String? = null
    private var isAcceptanceRequired = false
    /**
     * The last terms loaded; their version is what onAcceptClicked sends, and their name heads the
     * title.
     */
    private var terms: TermsResponse? = null

    fun bindView(view: TermsOfUseView) {
        this.view = view
    }

    fun unbindView() {
        view = null
    }

    fun setParameters(networkEid: String, termsName: String?, isAcceptanceRequired: Boolean) {
        this.networkEid = networkEid
        this.termsName = termsName
        this.isAcceptanceRequired = isAcceptanceRequired
    }

    /**
     * Loads the current terms; bindView and setParameters must come first.
     */
    fun initialize() {
        // Before anything loads, the title falls back to the passed name, and a blank one such as
        // " " gives the generic label.
        view?.showPageTitle(title())
        view?.showAcceptButton(false)
        loadTerms()
    }

    /**
     * On success the URL is shown only when there is one, yet the done item still shows when
     * acceptance is required; the refresh indicator then stops only once the page finishes. On
     * failure it stops here.
     */
    private fun loadTerms() {
        getTermsUseCase.getRecentTerms(
            networkEid,
            object : GetTermsAndConditionsUseCase.Listener {
                override fun onSuccess(termsResponse: TermsResponse) {
                    terms = termsResponse
                    view?.showPageTitle(title())
                    termsResponse.url?.let { view?.displayDocument(it) }
                    view?.showAcceptButton(isAcceptanceRequired)
                }

                override fun onFailure() {
                    view?.hideRefreshing()
                    view?.showMessageFailedToLoad(stringProvider.getFailedToLoadTermsMessage(title()))
                }
            },
        )
    }

    /**
     * Accepts the version on screen; the screen closes once the network has it.
     */
    fun onAcceptClicked() {
        // Without loaded terms or a version, nothing happens. Hiding the done item first stops a
        // second tap while the acceptance runs; a failure shows it again.
        val version = terms?.version ?: return
        view?.showAcceptButton(false)
        acceptTermsUseCase.acceptTerms(
            networkEid,
            version,
            object : AcceptTermsAndConditionsUseCase.Listener {
                override fun onSuccess() {
                    view?.close(networkEid, true)
                }

                override fun onFailure(throwable: Throwable) {
                    view?.showAcceptButton(true)
                    view?.showAcceptanceFailed(throwable)
                }
            },
        )
    }

    /**
     * false makes the activity finish without setting a result.
     */
    fun onBackPressed() {
        view?.close(networkEid, false)
    }

    /**
     * Unlike initialize, a refresh leaves the title and the done item as they are until the terms
     * arrive.
     */
    fun onRefresh() {
        loadTerms()
    }

    fun onPageLoaded() {
        view?.hideRefreshing()
    }

    fun onFailedToLoadDocument() {
        view?.showMessageFailedToLoad(stringProvider.getFailedToLoadTermsMessage(title()))
    }

    /**
     * The loaded terms' name, else the name the caller passed, else the generic label.
     */
    private fun title(): String =
        terms?.name?.takeIf { it.isNotBlank() } ?: termsName?.takeIf { it.isNotBlank() }
            ?: stringProvider.getTermsAndConditionsLabel()
}
