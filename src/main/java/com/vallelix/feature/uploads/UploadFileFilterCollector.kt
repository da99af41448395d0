package com.vallelix.feature.uploads

import kotlinx.coroutines.flow.FlowCollector

class UploadFileFilterCollector<T>(
    private val downstream: FlowCollector<UploadsAction.UploadFile>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-matching or null value is skipped; the downstream never sees it.
        if (value is UploadsAction.UploadFile) {
            downstream.emit(value)
        }
    }
}
