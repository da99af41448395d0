/*
 * Forwards UploadsAction.UploadImages values to downstream and drops everything else, null
 * included, without raising an error.
 */
package com.vallelix.feature.uploads

import kotlinx.coroutines.flow.FlowCollector

class UploadImagesFilterCollector<T>(
    private val downstream: FlowCollector<UploadsAction.UploadImages>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is UploadsAction.UploadImages) {
            downstream.emit(value)
        }
    }
}
