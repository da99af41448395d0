package com.vallelix.feature.uploads

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Asks for a resize decision when there are images to resize and the action did not decide yet.
 */
internal suspend fun FlowCollector<UploadsResult>.emitResizeRequired(action: UploadsAction.UploadImages, pair: Pair<List<String>, List<String>>) {
    emitAll(
        if (pair.first.isEmpty() || action.shouldResize != null) {
            emptyFlow()
        } else {
            // Carries all requested image URIs but counts only those needing a resize, e.g. five
            // URIs with two large gives two.
            flowOf(UploadsResult.ImageResizeRequired(action.imageUris, pair.first.size))
        },
    )
}
