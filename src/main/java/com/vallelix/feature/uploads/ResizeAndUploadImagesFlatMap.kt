/*
 * Starts one upload flow per image URI through the delegate and passes all their results to the
 * collector as one merged flow. Each upload uses the action's message eid, message type and task
 * type, with the kind fixed to "image".
 */
package com.vallelix.feature.uploads

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

internal class ResizeAndUploadImagesFlatMap(
    private val delegate: UploadsInteractorDelegate,
    private val action: UploadsAction.UploadImages,
    private val imageUrisToResize: List<String>
) : suspend (FlowCollector<UploadsResult>, List<String>) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<UploadsResult>,
        imageUris: List<String>
    ) {
        // An empty list gives an empty merge, so at most ImageResizeFinished is emitted.
        val uploadResultFlows =
            imageUris.map {
                delegate.uploadFile(
                    UploadsAction.UploadFile(
                        action.messageEid,
                        it,
                        "image",
                        action.messageType,
                        action.taskType
                    )
                )
            }.toTypedArray()
        // All uploads run in parallel; resizing is reported as finished before the first upload result
        val flow = merge(*uploadResultFlows).run {
            // This is the same condition ImageResizeStartedEmitter checks, so Finished is emitted
            // only in the cases where Started was.
            if (imageUrisToResize.isNotEmpty() && action.shouldResize == true) {
                onStart { emit(UploadsResult.ImageResizeFinished) }
            } else {
                this
            }
        }
        // emitAll suspends until every merged upload flow completes.
        collector.emitAll(flow)
    }
}
