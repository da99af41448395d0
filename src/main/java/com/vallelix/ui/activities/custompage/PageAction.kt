/*
 * Actions the custom page view model posts: subscribing to a page request, loading a dynamic page
 * in a network, and adding or removing a translation.
 */
package com.vallelix.ui.activities.custompage

import com.vallelix.viewmodel.rx.Action

sealed class PageAction : Action {
    data class SubscribeToData(val pageRequest: PageRequest) : PageAction()
    data class LoadDynamicPage(val networkEid: String, val pageRequest: PageRequest) : PageAction()
    data class TranslatePage(val networkEid: String, val pageEid: String) : Action
    data class RemoveTranslation(val pageEid: String) : Action
}
