package com.vallelix.feature.threads

import kotlinx.coroutines.flow.FlowCollector

internal class LoadDataErrorHandler {

    /**
     * The collector and error are ignored, so failures end the stream with no result.
     */
    suspend operator fun invoke(collector: FlowCollector<CommentThreadResult>, e: Throwable) {
        // The error is swallowed; nothing is emitted.
    }

}
