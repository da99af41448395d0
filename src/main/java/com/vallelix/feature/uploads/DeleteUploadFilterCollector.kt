/*
 * Forwards only UploadsAction.DeleteUpload values to the downstream collector and silently drops
 * every other value, null included.
 */
package com.vallelix.feature.uploads

import kotlinx.coroutines.flow.FlowCollector

class DeleteUploadFilterCollector<T>(
    private val downstream: FlowCollector<UploadsAction.DeleteUpload>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is UploadsAction.DeleteUpload) {
            downstream.emit(value)
        }
    }
}
