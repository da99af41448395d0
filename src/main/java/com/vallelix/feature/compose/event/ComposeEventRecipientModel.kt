package com.vallelix.feature.compose.event

/**
 * One recipient of an event draft: the network, a group or a user, with the name shown for it.
 */
data class ComposeEventRecipientModel(
    val eid: String,
    val type: RecipientType,
    val fullName: String,
) {
    val name: String get() = fullName
}
