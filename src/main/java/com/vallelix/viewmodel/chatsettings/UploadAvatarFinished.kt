/*
 * Ends upload loading by emitting only LoadingFinished; the cause argument is ignored.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<ChatSettingsResult>.uploadAvatarFinished(@Suppress("UNUSED_PARAMETER") cause: Throwable) {
    emit(ChatSettingsResult.LoadingFinished)
}
