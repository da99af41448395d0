package com.vallelix.extensions

import androidx.compose.foundation.lazy.LazyListState

private const val LOAD_MORE_THRESHOLD = 5

/** True when the list shows one of its last items and another page can and may be loaded. */
fun LazyListState.shouldLoadMore(isLoading: Boolean, hasMore: Boolean): Boolean {
    if (isLoading || !hasMore) return false
    val total = layoutInfo.totalItemsCount
    val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: return false
    return total > 0 && lastVisible >= total - 1 - LOAD_MORE_THRESHOLD
}
