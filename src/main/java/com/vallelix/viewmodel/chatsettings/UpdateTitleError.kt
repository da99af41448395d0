/*
 * Reports a failed title update by emitting the caught error first and LoadingError second, always
 * in that order.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

internal class UpdateTitleError {
    suspend operator fun invoke(
        collector: FlowCollector<ChatSettingsResult>,
        caught: Throwable
    ) {
        collector.emit(ChatSettingsResult.Error(caught))
        collector.emit(ChatSettingsResult.LoadingError)
    }
}
