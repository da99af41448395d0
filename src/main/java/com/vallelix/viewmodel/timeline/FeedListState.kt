/*
 * Immutable snapshot of a feed list: its messages, loading and refresh flags, whether more items
 * remain, and its scroll state.
 */
package com.vallelix.viewmodel.timeline

import androidx.compose.foundation.lazy.LazyListState
import com.vallelix.ui.models.Message

data class FeedListState(
    val items: List<Message> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val hasMore: Boolean = false,
    val lazyListState: LazyListState = LazyListState()
)
