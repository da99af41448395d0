/*
 * Holds a message's text and mentions, and shortens the shown text when the message is flagged too
 * long.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.MentionModel

data class Body(
    val fullText: CharSequence,
    val isTooLong: Boolean,
    val mentions: List<MentionModel>,
    val maxTextLength: Int,
    val isHtml: Boolean = false,
    val isMarkdown: Boolean = false
) {
    val displayText get() = when {
        // Both conditions must hold. For example, a limit of 5 turns "abcdefgh" into "abcde...".
        isTooLong && fullText.length > maxTextLength -> "${fullText.subSequence(0, maxTextLength)}..."
        else -> fullText
    }

    /**
     * Keeps user mentions that end within displayText, whose length counts any appended "...".
     */
    val userMentions get(): List<MentionModel> = mentions.filter { mention ->
        mention.type == MentionModel.Type.USER
            && (mention.start + mention.length) <= displayText.length
    }
}
