/*
 * When invoked with a collector, logs an "Image removed" analytics event through the delegate and
 * emits nothing to the collector.
 */
package com.vallelix.feature.uploads

import com.vallelix.usecase.kvi.Event
import kotlinx.coroutines.flow.FlowCollector

internal class ImageRemovedEventLogger(
    private val action: UploadsAction.SendImageRemovedEvent,
    private val delegate: UploadsInteractorDelegate
) : suspend (FlowCollector<UploadsResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UploadsResult>) {
        // The content type is the message type's text with its first character uppercased, so a
        // type of "text" is logged as "Text".
        delegate.analyticsWrapper.logEvent(
            Event.SimpleEvent(
                "Image removed",
                mutableMapOf(
                    Pair(
                        "Content type",
                        action.messageType.type.replaceFirstChar { it.uppercase() }
                    )
                ).apply {
                    // Task Type is added only when the action has one; a null task type leaves
                    // just the content type in the map.
                    action.taskType?.let { this["Task Type"] = it }
                }
            )
        )
    }
}
