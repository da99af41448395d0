/*
 * Emits LoadingFinished whatever the throwable argument is; a null or non-null value gives the
 * same result.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

internal class UpdateTitleFinished {
    suspend operator fun invoke(
        collector: FlowCollector<ChatSettingsResult>,
        @Suppress("UNUSED_PARAMETER") caught: Throwable?
    ) = collector.emit(
        ChatSettingsResult.LoadingFinished
    )
}
