package com.vallelix.feature.legaldocuments

import com.vallelix.feature.legaldocuments.usecase.GetLegalNoticeUseCase
import com.vallelix.module.data.model.api.response.LegalNoticeResponse
import com.vallelix.usecase.StringProvider
import javax.inject.Inject

/**
 * Holds the notice state for a legal notice view. It shows the notice passed in at once, then
 * replaces it with the one the use case fetches. setParameters must come before initialize, and
 * the view is nullable so callbacks after unbind are dropped.
 */
class LegalNoticePresenter @Inject constructor(private val getLegalNoticeUseCase: GetLegalNoticeUseCase, private val stringProvider: StringProvider) {

    private var view: LegalNoticeView? = null
    private var networkEid: String? = null
    /**
     * Set by setParameters and later by each non-null fetch result.
     */
    private lateinit var legalNotice: LegalNoticeResponse

    fun bindView(view: LegalNoticeView) {
        this.view = view
    }

    fun unbindView() {
        view = null
    }

    fun setParameters(networkEid: String, precondition: LegalNoticeResponse) {
        this.networkEid = networkEid
        legalNotice = precondition
    }

    /**
     * The stored notice appears at once, before the network fetch returns.
     */
    fun initialize() {
        view?.run {
            displayDocument(legalNotice)
            loadCurrentLegalNotice()
        }
    }

    private fun displayDocument(legalNotice: LegalNoticeResponse) {
        view?.run {
            showPageTitle(getTitle(legalNotice))
            legalNotice.url?.let {
                displayDocument(it)
            }
        }
    }

    private fun loadCurrentLegalNotice() {
        // Without a network id no fetch is made.
        val networkEid = networkEid ?: return
        getLegalNoticeUseCase.getCurrentLegalNotice(networkEid,
            object : GetLegalNoticeUseCase.Listener {
                override fun onSuccess(legalNoticeResponse: LegalNoticeResponse?) {
                    // A null result keeps the notice already on screen.
                    if (legalNoticeResponse == null) return
                    displayDocument(legalNoticeResponse)
                    // Stored so that later retries and failure titles use the newest notice.
                    legalNotice = legalNoticeResponse
                }

                override fun onFailure() = showFailedToLoad()
            })
    }

    fun onBackPressed() {
        view?.close(networkEid)
    }

    fun onRefresh() = loadCurrentLegalNotice()

    fun onPageLoaded() {
        view?.hideRefreshing()
    }

    fun onFailedToLoadDocument() = showFailedToLoad()

    private fun showFailedToLoad() {
        val title = getTitle(legalNotice)
        val message = stringProvider.getFailedToLoadTermsMessage(title)
        view?.showMessageFailedToLoad(message)
    }

    /**
     * A null or empty name falls back to the generic label; for example, name "" gives
     * legalNoticeLabel. The !! throws if that label is null.
     */
    private fun getTitle(legalNotice: LegalNoticeResponse?): String {
        return if (legalNotice?.name.isNullOrEmpty()) {
            stringProvider.legalNoticeLabel!!
        } else {
            legalNotice?.name!!
        }
    }
}
