package com.vallelix.ui.models

/**
 * The first recipient of a message and, for a group inside another, the parent's name.
 */
data class RecipientTitle(
    val title: String,
    val subTitle: String?,
)
