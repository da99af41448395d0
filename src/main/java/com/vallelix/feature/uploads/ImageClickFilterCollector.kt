/*
 * Passes through only UploadsAction.ImageClick values to downstream; any other value, including
 * null, is dropped without error.
 */
package com.vallelix.feature.uploads

import kotlinx.coroutines.flow.FlowCollector

class ImageClickFilterCollector<T>(
    private val downstream: FlowCollector<UploadsAction.ImageClick>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is UploadsAction.ImageClick) {
            downstream.emit(value)
        }
    }
}
