/*
 * Immutable display data for one conversation row; times arrive as preformatted strings, and
 * nullable fields mark values that are absent.
 */
package com.vallelix.feature.conversations.list

/**
 * Data class equality compares all sixteen fields.
 */
data class ConversationUiModel(
    val eid: String,
    val isNewLocalConversation: Boolean,
    val isOneOnOne: Boolean,
    val otherUserEid: String?,
    val otherUserDisplayName: String?,
    val isOtherUserDeleted: Boolean,
    val avatarUrl: String?,
    val title: String,
    val lastActiveTime: String,
    val lastSenderName: String?,
    val lastMessage: String?,
    val lastUpdated: String,
    val isRead: Boolean,
    val statusText: String?,
    val statusColor: Int?,
    val isDndEnabled: Boolean,
)
