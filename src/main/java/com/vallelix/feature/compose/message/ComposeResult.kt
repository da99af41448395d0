/*
 * Declares the closed set of Result outcomes that compose message code can report. Because the
 * class is sealed, a when over ComposeResult can cover every case without an else branch.
 */
package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.ComposeMessageModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.viewmodel.rx.Result

sealed class ComposeResult : Result {
    data class MessageLoaded(val message: ComposeMessageModel, val isMarkdown: Boolean) : ComposeResult()
    /**
     * The start and end offsets travel with the user list, so a consumer receives them together in
     * one result.
     */
    data class SuggestionsLoaded(val users: List<UserModel>, val start: Int, val end: Int) : ComposeResult()
    data object ClearSuggestions : ComposeResult()
    data class ShowUIChanged(val isShow: Boolean) : ComposeResult()
    data object SendStarted : ComposeResult()
    data object SendFinished : ComposeResult()
    data class SendFailed(val error: Throwable) : ComposeResult()
    data class UrlMetaLoadingStarted(val showEmbedPlaceholder: Boolean) : ComposeResult()
    data object UrlMetaFinished : ComposeResult()
    data class UrlMetaFailed(val error: Throwable) : ComposeResult()
    data class ReceivedRealConversationEid(val realConversationEid: String) : ComposeResult()
}
