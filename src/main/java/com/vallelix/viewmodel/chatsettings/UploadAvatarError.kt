/*
 * Reports an upload failure by emitting Error with the cause, then LoadingError, in that order.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<ChatSettingsResult>.uploadAvatarError(cause: Throwable) {
    emit(ChatSettingsResult.Error(cause))
    emit(ChatSettingsResult.LoadingError)
}
