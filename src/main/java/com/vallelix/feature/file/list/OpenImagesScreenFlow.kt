/*
 * Collecting this flow passes each upstream value through an OpenImagesScreenCollector bound to
 * the clicked action.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenImagesScreenFlow<T>(
    private val upstream: Flow<T>,
    private val action: FilesListAction.OnFileClicked
) : Flow<FilesListResult> {

    /**
     * Each call starts a new upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<FilesListResult>) {
        upstream.collect(
            OpenImagesScreenCollector(
                downstream = collector,
                action = action
            )
        )
    }
}
