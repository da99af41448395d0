package com.vallelix.feature.legaldocuments

/**
 * The screen showing the network's legal notice, as its presenter drives it.
 */
interface LegalNoticeView {
    fun displayDocument(documentUrl: String)

    fun showPageTitle(name: String)

    fun showMessageFailedToLoad(errorMessage: String)

    fun hideRefreshing()

    /**
     * Leaves the screen; networkEid is handed back to the caller where one waits for it.
     */
    fun close(networkEid: String?)
}
