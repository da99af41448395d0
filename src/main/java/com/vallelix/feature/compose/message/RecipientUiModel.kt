package com.vallelix.feature.compose.message

/**
 * The recipient a message goes to, as the composer shows it; iconText stands in for a missing
 * avatar.
 */
data class RecipientUiModel(
    val recipientEid: String,
    val name: String,
    val avatarUrl: String?,
    val iconText: String?
)
