package com.vallelix.module.data.model.domain

interface HasConversationModel {
    /**
     * Null for a message that is not sent in a conversation.
     */
    val conversationEid: String?
}
