package com.vallelix.feature.legaldocuments

/**
 * The screen showing the network's terms of use, as its presenter drives it.
 */
interface TermsOfUseView {
    fun displayDocument(documentUrl: String)

    fun showPageTitle(name: String)

    fun showMessageFailedToLoad(errorMessage: String)

    fun hideRefreshing()

    /**
     * Whether the user can accept the terms from this screen.
     */
    fun showAcceptButton(isVisible: Boolean)

    fun showAcceptanceFailed(throwable: Throwable)

    /**
     * Leaves the screen; accepted is true when the user accepted the terms here.
     */
    fun close(networkEid: String, accepted: Boolean)
}
