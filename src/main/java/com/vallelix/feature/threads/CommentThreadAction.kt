/*
 * Closed set of actions for a comment thread: edit one comment, or load a message with an optional
 * parent and translation.
 */
package com.vallelix.feature.threads

import com.vallelix.viewmodel.rx.Action

sealed class CommentThreadAction : Action {
    data class EditComment(val parentEid: String, val commentEid: String) : CommentThreadAction()

    data class LoadData(
        val networkEid: String,
        val messageEid: String,
        val parentEid: String?,
        val withTranslation: Boolean
    ) : CommentThreadAction()
}
