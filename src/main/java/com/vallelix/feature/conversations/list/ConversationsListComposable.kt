/*
 * Draws the conversations tab from a ConversationsListState snapshot and reports the user's
 * actions back through three callbacks. ConversationsList derives a load-more flag from the scroll
 * position and the state's isLoading and hasMore, and calls onLoadMore when that flag turns true.
 * Pull-to-refresh and the loading, empty and list views all read the same snapshot.
 * ConversationRow draws each conversation, and the preview renders the list for each state from
 * ConversationsListStateProvider.
 */
package com.vallelix.feature.conversations.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vallelix.extensions.shouldLoadMore
import com.vallelix.feature.conversations.composables.Avatar
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.compose.theme.getDefaultTextStyle
import nl.vallelix.talpabackstage.R

/**
 * The list of the user's conversations, newest activity first, paged as it is scrolled and
 * refreshed by pulling it down.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ConversationsList(
    state: ConversationsListState,
    onConversationClick: (ConversationUiModel) -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
) {
    // The same list state drives both the derived load-more flag and the LazyColumn, so scrolling
    // the list is what changes the flag.
    val listState = rememberLazyListState()
    // derivedStateOf only tracks snapshot state it reads, and isLoading and hasMore are plain
    // parameters, so they are keys of remember to rebuild the derivation whenever either one
    // changes.
    val loadMore by remember(state.isLoading, state.hasMore) {
        derivedStateOf { listState.shouldLoadMore(isLoading = state.isLoading, hasMore = state.hasMore) }
    }
    // One request per threshold crossing.
    LaunchedEffect(loadMore) {
        // The effect restarts only when the flag changes, so a flag that stays true calls
        // onLoadMore once; it must turn false and then true again before another call.
        if (loadMore) onLoadMore()
    }

    // The refresh indicator follows state.isRefreshing alone, so it stays up until a new state
    // reports that refreshing is done.
    PullToRefreshBox(
        isRefreshing = state.isRefreshing,
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxSize(),
    ) {
        // Order matters: the spinner shows only while loading with no items; loading with items
        // keeps the list visible, and an empty list that is not loading shows the empty text.
        when {
            state.isLoading && state.conversations.isEmpty() ->
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))

            state.conversations.isEmpty() ->
                Text(
                    text = stringResource(R.string.CONVERSATIONS_EMPTY),
                    style = getDefaultTextStyle(),
                    color = Color.Gray,
                    modifier = Modifier.align(Alignment.Center).padding(32.dp),
                )

            else -> LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                // Rows are keyed by eid, so a row keeps its identity when items are inserted above
                // it; LazyColumn requires these keys to be unique.
                items(state.conversations, key = { it.eid }) { conversation ->
                    ConversationRow(conversation, onClick = { onConversationClick(conversation) })
                    // Each row, the last one included, gets a divider indented from the start
                    // edge.
                    HorizontalDivider(modifier = Modifier.padding(start = 72.dp))
                }
            }
        }
    }
}

/**
 * Lays out the avatar, then a column with the title line (title, optional do-not-disturb icon,
 * time) above the last message preview.
 */
@Composable
private fun ConversationRow(conversation: ConversationUiModel, onClick: () -> Unit) {
    // Unread conversations stand out in bold.
    val weight = if (conversation.isRead) FontWeight.Normal else FontWeight.Bold
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A conversation without a status color passes null, and the avatar is dimmed when the
        // other user has been deleted.
        Avatar(
            imageUrl = conversation.avatarUrl,
            statusColor = conversation.statusColor?.let { Color(it) },
            isDimmed = conversation.isOtherUserDeleted,
        )
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the text column the width left after the avatar and spacer, so long
        // texts are cut with an ellipsis instead of pushing the row wider.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Within the title line the title takes the leftover width, so the icon and the
                // timestamp keep their full size and only the title is shortened.
                Text(
                    text = conversation.title,
                    style = getDefaultTextStyle(),
                    fontSize = 16.sp,
                    fontWeight = weight,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f),
                )
                // The icon has no content description, so screen readers skip it.
                if (conversation.isDndEnabled) {
                    Icon(
                        painter = painterResource(R.drawable.ic_bell_slash),
                        contentDescription = null,
                        tint = Color.Gray,
                        modifier = Modifier.padding(horizontal = 4.dp).size(14.dp),
                    )
                }
                Text(
                    text = conversation.lastUpdated,
                    style = getDefaultTextStyle(),
                    fontSize = 12.sp,
                    color = Color.Gray,
                )
            }
            // Only the parts that are present are joined: ("Ann", "Hi") gives "Ann: Hi", (null,
            // "Hi") gives "Hi", and two nulls give an empty preview.
            val lastMessage = listOfNotNull(conversation.lastSenderName, conversation.lastMessage)
                .joinToString(": ")
            Text(
                text = lastMessage,
                style = getDefaultTextStyle(),
                fontSize = 14.sp,
                fontWeight = weight,
                color = Color.DarkGray,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Each state from the provider is rendered once, with callbacks that do nothing.
 */
@Preview(showBackground = true)
@Composable
private fun ConversationsListPreview(
    @PreviewParameter(ConversationsListStateProvider::class) state: ConversationsListState,
) {
    VallelixTheme {
        Box {
            ConversationsList(state, onConversationClick = {}, onLoadMore = {}, onRefresh = {})
        }
    }
}
