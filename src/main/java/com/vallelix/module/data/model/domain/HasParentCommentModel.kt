package com.vallelix.module.data.model.domain

interface HasParentCommentModel : MessageModel {
    /**
     * Null for a top level comment.
     */
    val parentCommentEid: String?
}
