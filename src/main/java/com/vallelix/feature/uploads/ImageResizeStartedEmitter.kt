/*
 * Emits ImageResizeStarted once when there are images to resize and the action asks for resizing;
 * otherwise it emits nothing.
 */
package com.vallelix.feature.uploads

import kotlinx.coroutines.flow.FlowCollector

internal class ImageResizeStartedEmitter(
    private val imageUrisToResize: List<String>,
    private val action: UploadsAction.UploadImages
) : suspend (FlowCollector<UploadsResult>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<UploadsResult>) {
        // shouldResize is compared with true, so a null value counts as not resizing.
        if (imageUrisToResize.isNotEmpty() && action.shouldResize == true) {
            collector.emit(UploadsResult.ImageResizeStarted)
        }
    }
}
