/*
 * Expands one EditComment action into the items of the interactor's editComment flow, forwarded to
 * the caller's collector.
 */
package com.vallelix.feature.threads

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class EditCommentFlatMap(
    private val interactor: ThreadInteractor,
) {
    suspend operator fun invoke(collector: FlowCollector<Any>, action: CommentThreadAction.EditComment) =
        collector.emitAll(interactor.editComment(action))
}
