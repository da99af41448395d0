/*
 * Turns a Flow of Any? into a Flow of ImageClick actions by collecting upstream through an
 * ImageClickFilterCollector on every collect call.
 */
package com.vallelix.feature.uploads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ImageClickFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<UploadsAction.ImageClick> {
    override suspend fun collect(collector: FlowCollector<UploadsAction.ImageClick>) {
        upstream.collect(ImageClickFilterCollector(collector))
    }
}
