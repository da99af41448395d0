/*
 * Wraps the given Throwable in FilesListResult.Error and emits it.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<FilesListResult>.emitError(e: Throwable) {
    emit(FilesListResult.Error(e))
}
