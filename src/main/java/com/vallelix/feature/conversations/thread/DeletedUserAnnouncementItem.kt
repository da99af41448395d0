package com.vallelix.feature.conversations.thread

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.vallelix.talpabackstage.R

/**
 * List item announcing that the other participant of the conversation has been deleted.
 */
internal class DeletedUserAnnouncementItem(
    private val name: String,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(itemScope: LazyItemScope) {
        // The name is put into the localized string as its format argument; the item scope is not
        // used.
        AnnouncementSeparator(
            stringResource(R.string.CONVERSATION_USER_DELETED, name),
        )
    }
}
