/*
 * Builds fixed sample data for the conversation screens: createConversations yields twenty list
 * rows and createConversation yields twenty-five thread messages, each derived only from its
 * zero-based index. The per-index builders pick texts, names and status pairs from when-tables,
 * and any index past a table's last entry falls to its else branch. getPersonNameByIndex is shared
 * by both builders, so a list row and a message with the same index get the same name. No state is
 * kept, so every call returns new lists with identical content.
 */
package com.vallelix.feature.conversations

import com.vallelix.feature.conversations.list.ConversationUiModel
import com.vallelix.feature.conversations.thread.ConversationMessageUiModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.models.AttachmentUiModel
import nl.vallelix.talpabackstage.R
import java.time.LocalTime
import java.time.format.DateTimeFormatter

internal fun createConversations(): List<ConversationUiModel> =
    buildList {
        // Indices run from 0 to 19, and each row's eid is its index as text, so eids are unique
        // within the list.
        repeat(20) { index ->
            add(createLastMessageByIndex(index))
        }
    }

private fun createLastMessageByIndex(index: Int): ConversationUiModel {
    // Every third index, starting with 0, becomes a group row: for example, 3, 6 and 9 are groups,
    // while 1, 2, 4 and 5 are one-on-one.
    val isDirect = index % 3 != 0
    // This is only read for group rows. Indices divisible by 6 (0, 6, 12, 18) take the second
    // participant string, and the other groups (3, 9, 15) take the first.
    val useFirstNames = index % 6 != 0
    val firstname = getPersonNameByIndex(index)
    val lastMessageContent =
        when (index) {
            1 -> "Hey, how are you?"
            2 -> "Who won last night?"
            3 -> "Well, maybe we should go to the cinema?"
            4 -> "When we came to the restaurant, the waiter..."
            5 -> "How old is your dog?"
            6 -> "Where's that document?"
            7 -> "Bob left actually."
            8 -> "No, I don't."
            9 -> "What's the weather like?"
            else -> "So we went to this bar and the barman..."
        }

    // The appended count is the index itself, so index 9 gives "... and 9 more".
    val participantName =
        if (useFirstNames) {
            "Pieter, Milo and $index more"
        } else {
            "Rowan, Emil and $index more"
        }

    // Subtracts index hours and then index-squared minutes from 17:54, wrapping past midnight as
    // LocalTime does. For example, index 3 gives 14:54 minus 9 minutes, which is 14:45. Index 19
    // wraps to 22:54 and then subtracts 361 minutes, reaching 16:53. The pattern prints 24-hour
    // digits followed by the locale's AM/PM marker.
    val sentAt =
        LocalTime.of(17, 54).withNano(0)
            .minusHours(index.toLong())
            .minusMinutes(index.toLong() * index.toLong())
            .format(DateTimeFormatter.ofPattern("HH:mm a"))

    // Direct rows carry the other user's eid, name and status, and use that name as the title.
    // Group rows leave those null, show the participant string and name a last sender instead.
    // Only rows 0, 1 and 2 are unread. The status pair is computed twice, once for each half, and
    // both halves are null for direct indices from 10 upward.
    return ConversationUiModel(
        eid = index.toString(),
        isNewLocalConversation = false,
        isOneOnOne = isDirect,
        otherUserEid = if (isDirect) index.toString() else null,
        otherUserDisplayName = if (isDirect) firstname else null,
        isOtherUserDeleted = false,
        avatarUrl = "",
        title = if (isDirect) firstname else participantName,
        lastActiveTime = "$sentAt today",
        lastSenderName = if (isDirect) null else "Noor Elise",
        lastMessage = lastMessageContent,
        lastUpdated = sentAt,
        isRead = index > 2,
        statusText = if (isDirect) getStatusByIndex(index).first else null,
        statusColor = if (isDirect) getStatusByIndex(index).second else null,
        isDndEnabled = false,
    )
}

/**
 * Indices 1 to 8 map to fixed names, and all others, including 0, get a generated name with the
 * index appended.
 */
private fun getPersonNameByIndex(index: Int): String =
    when (index) {
        1 -> "Jacob Collier"
        2 -> "Tomas Brennel"
        3 -> "Nadia Ferrow"
        4 -> "Holden Caulfield"
        5 -> "Lena Marsh"
        6 -> "Bob Dylan"
        7 -> "Alice Cooper"
        8 -> "Vera Ferrow"
        else -> "Mike $index"
    }

/**
 * Returns status text paired with a color resource id. A null text with a color (indices 3 and 5)
 * gives a colored dot without a label, and indices outside 1 to 8 return null for both.
 */
private fun getStatusByIndex(index: Int): Pair<String?, Int?> {
    val statusOnline = R.color.status_online
    val statusDnd = R.color.status_dnd
    val statusIdle = R.color.status_idle

    return when (index) {
        1 -> "Online" to statusOnline
        2 -> "Idle" to statusIdle
        3 -> null to statusDnd
        4 -> "Online" to statusOnline
        5 -> null to statusDnd
        6 -> "Idle" to statusIdle
        7 -> "Idle" to statusIdle
        8 -> "Idle" to statusIdle
        else -> null to null
    }
}

internal fun createConversation(): List<ConversationMessageUiModel> =
    buildList {
        // Produces 25 messages with indices 0 to 24, in index order.
        repeat(25) { index ->
            add(createMessageByIndex(index))
        }
    }

private fun createMessageByIndex(index: Int): ConversationMessageUiModel {
    val messageContent =
        when (index) {
            1 -> "Hey, how are you?"
            2 -> "John added Jane and 2 others"
            3 -> "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat."
            4 -> "Do you want to go to the cinema?"
            5 -> "Some other time. I have homework..."
            6 -> "How old is your dog?"
            7 -> "I don't have a dog."
            8 -> "Oh, I thought you had one."
            9 -> "No, I don't."
            10 -> "Well, maybe we should go to the cinema?"
            11 -> "Aaand again..."
            12 -> "When we came to the restaurant, the waiter..."
            13 -> "So we went to this bar and the barman..."
            14 -> "What's the weather like?"
            15 -> "It's raining."
            16 -> "I'm not sure."
            17 -> "I think it's sunny."
            18 -> "I think it's snowy."
            19 -> "Well, I think it's sunny."
            else -> "Not sure."
        }
    // Unlike the list rows, this ignores the index, so every message gets the same 17:52 time.
    val sentAt =
        LocalTime.of(17, 54).withNano(0)
            .minusMinutes(2)
            .format(DateTimeFormatter.ofPattern("HH:mm a"))
    val sender = getPersonNameByIndex(index)
    // Even indices are the current user's messages, so authorship alternates from one message to
    // the next. The same-author flags below are still always false.
    val mine = index % 2 == 0

    // Index 2 is the only announcement. Index 3 alone carries an image of 200 by 300, and index 4
    // alone carries two files: a PDF and a spreadsheet.
    return ConversationMessageUiModel(
        eid = index.toString(),
        type = if (index == 2) MessageModel.Type.ANNOUNCEMENT else MessageModel.Type.PRIVATE,
        timestamp = sentAt,
        body = messageContent,
        me = mine,
        senderName = sender,
        isNextMessageSameAuthor = false,
        isPreviousMessageSameAuthor = false,
        beforeSeparator = null,
        images =
            if (index == 3) {
                listOf(
                    AttachmentUiModel.Image(
                        name = "",
                        url = "",
                        previewUrlBig = "sample image",
                        previewUrlSmall = "",
                        width = 200,
                        height = 300,
                        timestamp = "9:45 AM",
                    ),
                )
            } else {
                emptyList()
            },
        files =
            if (index == 4) {
                listOf(
                    AttachmentUiModel.File(
                        thumbnailResId = R.drawable.ic_file_pdf,
                        name = "The Sample PDF file",
                        fileName = "test file",
                        size = "1.2 MB",
                        mimeType = "application/pdf",
                        fileUrl = "",
                    ),
                    AttachmentUiModel.File(
                        thumbnailResId = R.drawable.ic_file_excel,
                        name = "The Sample Excel file",
                        fileName = "test file",
                        size = "42.5 KB",
                        mimeType = "application/msexcel",
                        fileUrl = "",
                    ),
                )
            } else {
                emptyList()
            },
    )
}
