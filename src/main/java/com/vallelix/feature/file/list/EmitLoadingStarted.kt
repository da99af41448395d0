/*
 * Emits LoadingStarted to this collector before any loading work.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<FilesListResult>.emitLoadingStarted() {
    emit(FilesListResult.LoadingStarted)
}
