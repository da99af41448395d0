package com.vallelix.feature.uploads

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the results of resizing and uploading the images of [pair] into [collector].
 */
internal suspend fun UploadsInteractorDelegate.emitResizedImages(action: UploadsAction.UploadImages, pair: Pair<List<String>, List<String>>, collector: FlowCollector<UploadsResult>) {
    // The first list is what gets resized and the second list is passed unchanged; the action sits
    // between them.
    collector.emitAll(
        resizeAndUploadImages(
            pair.first,
            action,
            pair.second,
        ),
    )
}
