/*
 * Emits a single list of image URIs to upload: when resizing is requested, the delegate's resize
 * results for the images to resize plus the other URIs, otherwise just the other URIs.
 */
package com.vallelix.feature.uploads

import kotlinx.coroutines.flow.FlowCollector

internal class ResizeAndUploadImagesCollector(
    private val imageUrisToResize: List<String>,
    private val action: UploadsAction.UploadImages,
    private val delegate: UploadsInteractorDelegate,
    private val imageUris: List<String>
) : suspend (FlowCollector<List<String>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<List<String>>) {
        // Emits the final list of image URIs to upload, resized ones first when resizing is requested
        when {
            imageUrisToResize.isNotEmpty() && action.shouldResize == true -> {
                // With a and b to resize and c kept as is, the list is the resize results for a
                // and b, then c.
                collector.emit(
                    delegate.resizeImagesToValidResolution(imageUrisToResize) + imageUris
                )
            }

            (imageUrisToResize.isNotEmpty() && action.shouldResize == false) ||
                imageUrisToResize.isEmpty() -> {
                // The images to resize are not added to this list; only imageUris is emitted.
                collector.emit(imageUris)
            }
        }
    }
}
