/*
 * Turns each compose-comment data value into an EditComment result for the action's comment and
 * emits it downstream.
 */
package com.vallelix.feature.threads

import com.vallelix.usecase.comments.InitComposeCommentsUseCase

import kotlinx.coroutines.flow.FlowCollector

internal class EditCommentMapCollector(
    private val collector: FlowCollector<CommentThreadResult>,
    private val action: CommentThreadAction.EditComment
) : FlowCollector<InitComposeCommentsUseCase.ComposeCommentData> {

    override suspend fun emit(value: InitComposeCommentsUseCase.ComposeCommentData) {
        // The title and mentioning flag come from each value, while the comment eid stays fixed by
        // the action.
        val result = CommentThreadResult.EditComment(
            commentEid = action.commentEid,
            composeTitle = value.composeTitle,
            isMentioningEnabled = value.isMentioningEnabled
        )
        collector.emit(result)
    }

}
