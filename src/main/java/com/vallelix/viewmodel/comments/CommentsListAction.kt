package com.vallelix.viewmodel.comments

import com.vallelix.module.data.model.domain.ReactableModel

/**
 * Requests of a comments list. parentEid is the message commented on; extra is the comment whose
 * replies are listed, or null for the message's own comments.
 */
sealed class CommentsListAction {
    data class SubscribeForData(val networkEid: String, val parentEid: String, val extra: String?) : CommentsListAction()

    /** limit is the number of comments already shown, where the next page starts. */
    data class LoadData(val networkEid: String, val parentEid: String, val extra: String?, val limit: Int) : CommentsListAction()
    data class ExpandComment(val commentEid: String) : CommentsListAction()
    data class ChangeReaction(
        val networkEid: String,
        val commentEid: String,
        val reacted: Boolean,
        val reactionType: ReactableModel.ReactionType,
    ) : CommentsListAction()
    data class NavigateToAuthor(val networkEid: String, val authorEid: String) : CommentsListAction()
    data class PreviewFile(val networkEid: String, val fileUrl: String?, val fileName: String, val mimeType: String) : CommentsListAction()
    data class DeleteComment(val networkEid: String, val commentEid: String) : CommentsListAction()
    data class OpenComposeComment(val parentEid: String, val commentEid: String) : CommentsListAction()
    data class TranslateComment(val networkEid: String, val parentEid: String, val commentEid: String, val extra: String?) : CommentsListAction()
    data class RemoveTranslation(val parentEid: String, val commentEid: String) : CommentsListAction()
    data class ReportMessage(val networkEid: String, val messageEid: String) : CommentsListAction()
    data class ReportUser(val networkEid: String, val userEid: String) : CommentsListAction()
    data class BlockMessage(val networkEid: String, val messageEid: String) : CommentsListAction()
    data class BlockUser(val networkEid: String, val userEid: String) : CommentsListAction()
    data class HandleUrlClick(val url: String) : CommentsListAction()
}
