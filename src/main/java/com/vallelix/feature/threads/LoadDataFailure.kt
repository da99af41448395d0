/*
 * Emits a load-data error downstream as a LoadingFailed result that carries the throwable.
 */
package com.vallelix.feature.threads

import kotlinx.coroutines.flow.FlowCollector

internal class LoadDataFailure {

    suspend operator fun invoke(collector: FlowCollector<CommentThreadResult>, e: Throwable) {
        collector.emit(CommentThreadResult.LoadingFailed(e))
    }

}
