/*
 * Pairs a compose-comment data flow with an EditComment action. Each collect passes the source
 * through EditCommentMapCollector, giving one EditComment result per data value.
 */
package com.vallelix.feature.threads

import com.vallelix.usecase.comments.InitComposeCommentsUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EditCommentMapFlow(
    private val flow: Flow<InitComposeCommentsUseCase.ComposeCommentData>,
    private val action: CommentThreadAction.EditComment
) : Flow<CommentThreadResult> {

    override suspend fun collect(collector: FlowCollector<CommentThreadResult>) {
        flow.collect(EditCommentMapCollector(collector, action))
    }

}
