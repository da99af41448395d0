/*
 * Turns any failure in the navigate-to-user chain into a ChatSettingsResult.Error emitted on the
 * given collector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

internal class NavigateToUserErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<ChatSettingsResult>, throwable: Throwable) {
        collector.emit(ChatSettingsResult.Error(throwable))
    }
}
