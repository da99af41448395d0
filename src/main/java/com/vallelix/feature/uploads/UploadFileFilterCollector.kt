/*
 * Holds two filtering collectors: one lets only UploadsAction.UploadFile values through from input
 * of any type, the other lets only UploadModel values in the Failed state through.
 */
package com.vallelix.feature.uploads

import com.vallelix.module.data.model.domain.UploadModel
import kotlinx.coroutines.flow.FlowCollector

class UploadFileFilterCollector<T>(
    private val downstream: FlowCollector<UploadsAction.UploadFile>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The is check also smart-casts value, so downstream receives it as an UploadFile with no
        // explicit cast.
        if (value is UploadsAction.UploadFile) {
            downstream.emit(value)
        }
    }
}

/**
 * Filters the emitted [UploadModel] and forwards those with [UploadModel.State.Failed] to the
 * original [collector].
 */
internal class FailedUploadFilterCollector(private val collector: FlowCollector<UploadModel>) : FlowCollector<UploadModel> {
    override suspend fun emit(value: UploadModel) {
        if (value.state is UploadModel.State.Failed) {
            collector.emit(value)
        }
    }
}
