/*
 * Emits LoadingFinished only after a cancellable 200 millisecond pause.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<FilesListResult>.emitLoadingFinishedAfterDelay(it: Throwable?) {
    delay(200)
    emit(FilesListResult.LoadingFinished)
}
