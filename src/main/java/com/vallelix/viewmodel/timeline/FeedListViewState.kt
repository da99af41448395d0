/*
 * The two display modes of the feed: loading, or showing content.
 */
package com.vallelix.viewmodel.timeline

sealed class FeedListViewState {
    data object Loading : FeedListViewState()
    data object Content : FeedListViewState()
}
