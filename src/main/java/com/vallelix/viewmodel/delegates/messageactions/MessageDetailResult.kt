/*
 * Outcomes of message detail actions, delivered as Result values: navigation, a failure carrying
 * the thrown error, a storage permission request, the pin outcome, and confirmations for report,
 * block and duplicate. The object cases carry no data.
 */
package com.vallelix.viewmodel.delegates.messageactions

import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.viewmodel.rx.Result

sealed interface MessageDetailResult : Result {
    data class Navigation(val navigateTo: NavigateTo) : MessageDetailResult
    data class Error(val error: Throwable) : MessageDetailResult
    object RequestStoragePermission : MessageDetailResult
    data class PinFinished(val pinResult: PinResult) : MessageDetailResult
    object MessageReported : MessageDetailResult
    object UserReported : MessageDetailResult
    object MessageBlocked : MessageDetailResult
    object UserBlocked : MessageDetailResult
    object MessageDuplicated : MessageDetailResult
}
