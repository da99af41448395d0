package com.vallelix.module.data.model.domain

import java.time.ZonedDateTime

data class ConversationModel(
    val eid: String,
    val started: ZonedDateTime,
    val lastUpdated: ZonedDateTime,
    val numUnreadMessages: Int,
    val details: ConversationDetail,
    val participants: List<UserModel>,
    val lastMessage: ConversationMessageModel?,
    /**
     * True for a conversation started on this device that the API does not know yet.
     */
    val isNewLocalConversation: Boolean = false
) {
    sealed class ConversationDetail {
        /**
         * A one-on-one conversation, described by the other participant.
         */
        data class Single(
            val otherUserEid: String,
            val otherUserDisplayName: String?,
            val otherUserStateModel: UserModel.UserState
        ) : ConversationDetail()

        data class Group(
            val title: String?,
            val iconThumbnailUrl: String?,
            val numParticipants: Int
        ) : ConversationDetail()
    }
}
