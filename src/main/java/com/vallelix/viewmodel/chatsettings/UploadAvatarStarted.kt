/*
 * Emits LoadingStarted to the given collector when an avatar upload starts.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

internal class UploadAvatarStarted {
    suspend operator fun invoke(collector: FlowCollector<ChatSettingsResult>) = collector.emit(
        ChatSettingsResult.LoadingStarted
    )
}
