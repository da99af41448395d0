/*
 * Holds the pinned messages for one pager row and whether its indicator tabs are shown.
 */
package com.vallelix.ui.pinning

import com.vallelix.ui.models.Message

data class PinnedItemsUiModel(
    val pinnedMessages: List<Message>,
    val tabsVisible: Boolean,
)
