/*
 * Emits LoadingStarted to the given collector when a title update starts.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

internal class UpdateTitleStarted {
    suspend operator fun invoke(collector: FlowCollector<ChatSettingsResult>) = collector.emit(
        ChatSettingsResult.LoadingStarted
    )
}
