package com.vallelix.feature.uploads

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Maps each image click to the flow returned by the delegate and forwards all of its values. */
class ImageClickFlatMapper(
    private val delegate: UploadsInteractorDelegate
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        click: UploadsAction.ImageClick
    ) {
        // Suspends until the delegate's flow completes, so the next click is handled only after
        // every value from this one.
        collector.emitAll(delegate.imageClick(click))
    }
}
