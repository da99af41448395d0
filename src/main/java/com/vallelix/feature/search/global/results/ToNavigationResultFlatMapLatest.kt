/*
 * Requests a preview of a chosen search document. Its mime type, file name and URL, plus the
 * stored network id, go to getPreviewFileFlow, and every result that flow produces is forwarded to
 * the collector.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.usecase.model.SearchDocumentModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Extracted lambda. Usage: flatMapLatest
class ToNavigationResultFlatMapLatest(
    private val interactor: GlobalSearchResultsInteractor,
    private val networkEid: String
) {
    suspend operator fun invoke(
        `$this$flatMapLatest`: FlowCollector<GlobalSearchResultsResult>,
        searchResultAction: SearchDocumentModel
    ) {
        // A document with a null fileUrl throws IllegalAccessException out of invoke before
        // getPreviewFileFlow is called.
        val next = interactor.getPreviewFileFlow(
            searchResultAction.mimeType,
            networkEid,
            searchResultAction.filename,
            searchResultAction.fileUrl ?: throw IllegalAccessException("fileUrl must not be null")
        )
        `$this$flatMapLatest`.emitAll(next)
    }
}
