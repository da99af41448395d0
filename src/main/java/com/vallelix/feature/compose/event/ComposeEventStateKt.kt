/*
 * Converts domain recipients, groups, users and events into compose-screen models. Recipient kinds
 * map onto RecipientType, and missing names or locations become empty strings. JvmName fixes the
 * Java-facing class name for these top-level extensions.
 */
@file:JvmName("ComposeEventStateKt")

package com.vallelix.feature.compose.event

import com.vallelix.extensions.empty
import com.vallelix.module.data.model.domain.EventModel
import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.UserModel

/**
 * NETWORK, GROUP and USER map one to one, and any other Type falls back to NONE.
 */
val RecipientModel.Type.recipientType: RecipientType
    get() {
        return when (this) {
            RecipientModel.Type.NETWORK -> RecipientType.NETWORK
            RecipientModel.Type.GROUP -> RecipientType.GROUP
            RecipientModel.Type.USER -> RecipientType.USER
            else -> RecipientType.NONE
        }
    }

/**
 * Keeps the list's order and size, and a null name becomes an empty string.
 */
fun List<RecipientModel>.toComposeEventRecipients() = map { recipientModel ->
    ComposeEventRecipientModel(
        eid = recipientModel.eid,
        type = recipientModel.type.recipientType,
        fullName = recipientModel.name ?: String.empty()
    )
}

/**
 * isCommentable and isReactable are the negations of the restriction flags. Because of the all-day
 * rule, an all-day event stored as ending at the start of day 3 is shown as ending on day 2.
 */
fun EventModel.toComposeEventModel(): ComposeEventModel {
    return ComposeEventModel(
        eid = eid,
        recipients = recipients.toComposeEventRecipients(),
        title = title,
        body = body,
        startDate = startDate.toLocalDateTime(),
        // For all-day events the shown end date is one day before the stored one
        endDate = if (isAllDay) endDate.toLocalDateTime().minusDays(1) else endDate.toLocalDateTime(),
        location = location.name ?: String.empty(),
        isAllDay = isAllDay,
        headerBackgroundUrl = headerImage,
        isCommentable = !restrictionState.isCommentDisabled(),
        isReactable = !restrictionState.isReactionDisabled()
    )
}

/**
 * Picks the first RecipientType whose type equals the group's type, and uses NONE when nothing
 * matches.
 */
fun RecipientGroupModel.toComposeEventRecipients() = ComposeEventRecipientModel(
    eid = eid,
    type = RecipientType.entries.find { it.type == type } ?: RecipientType.NONE,
    fullName = name
)

/**
 * Users are always typed USER, whatever their data.
 */
fun UserModel.toComposeEventRecipients() = ComposeEventRecipientModel(
    eid = eid,
    type = RecipientType.USER,
    fullName = name.fullName
)
