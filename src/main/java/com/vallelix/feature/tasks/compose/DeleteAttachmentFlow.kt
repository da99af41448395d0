/*
 * Exposes any flow as a flow of delete-attachment actions by running the upstream through a
 * DeleteAttachmentCollector.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteAttachmentFlow(
    private val upstream: Flow<*>,
) : Flow<ComposeTaskAction.DeleteAttachment> {
    override suspend fun collect(collector: FlowCollector<ComposeTaskAction.DeleteAttachment>) {
        // Each call starts a new upstream collection, so every subscriber drives its own pass over
        // the source.
        upstream.collect(DeleteAttachmentCollector(collector))
    }
}
