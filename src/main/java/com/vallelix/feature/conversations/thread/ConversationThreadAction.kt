package com.vallelix.feature.conversations.thread

sealed class ConversationThreadAction {
    /**
     * Opens a stored or remote conversation by eid, or, with userEids, the conversation with those
     * users (one user: a local one-on-one conversation until the first message is sent).
     */
    data class Open(val conversationEid: String?, val userEids: List<String>?) : ConversationThreadAction()

    data class LoadMore(val conversationEid: String) : ConversationThreadAction()
}
