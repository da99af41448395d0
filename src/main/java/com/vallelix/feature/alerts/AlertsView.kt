/*
 * A set of callbacks that return nothing, so the view reports nothing back and every choice of
 * what to show stays with the caller. The item calls name ranges by position and count, which lets
 * the list redraw only the rows that changed.
 */
package com.vallelix.feature.alerts

import com.vallelix.module.data.model.api.response.AlertResponse
import com.vallelix.module.data.model.domain.AppEntry

/**
 * The alerts screen as AlertsPresenter drives it: the list and its loading states, the outcome of
 * answering a group invitation, and the screens an alert opens.
 */
interface AlertsView {
    fun setLoadingVisible(visible: Boolean)

    fun setRefreshingVisible(visible: Boolean)

    fun showAlerts(alerts: List<AlertResponse>)

    fun hideEmptyView()

    fun showEmptyView()

    fun showError(error: Throwable)

    /**
     * count rows starting at position were inserted.
     */
    fun onItemsAdded(position: Int, count: Int)

    fun onItemRemoved(position: Int)

    fun onItemsUpdated(position: Int, count: Int)

    fun showGroupInviteAccepted(groupEid: String)

    /**
     * Unlike the accepted case, this one also carries whether the user still belongs to the group.
     */
    fun showGroupInviteDeclined(groupEid: String, hasGroupMembership: Boolean)

    fun navigateToNews(newsEid: String)

    fun navigateToDraft(newsEid: String)

    fun navigateToPoll(pollEid: String)

    fun navigateToUpdate(updateEid: String)

    fun navigateToEvent(eventEid: String)

    fun navigateToCommentThread(parentEid: String, parentCommentEid: String)

    fun navigateToGroup(groupEid: String)

    fun navigateToUser(userEid: String)

    /**
     * Takes no eid, so nothing is opened for an anonymized user.
     */
    fun blockNavigateToAnonymizedUser()

    /**
     * embedUrl may be null.
     */
    fun navigateToApp(appEntry: AppEntry, appName: String, embedUrl: String?)

    fun navigateToTask(taskId: String)

    /**
     * journeyId may be null; isContinue is passed as it is.
     */
    fun navigateToJourney(journeyId: String?, isContinue: Boolean)
}
