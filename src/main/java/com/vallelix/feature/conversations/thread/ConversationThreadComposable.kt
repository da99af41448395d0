/*
 * Draws a chat thread screen in Compose: a toolbar with avatar, title and status, a reversed
 * message list, an optional do-not-disturb name label, a jump-to-newest button and a message
 * composer hosted as a fragment through view binding. ConversationThread owns the list scroll
 * state and the button's visibility flag. It hands both to ScrollButtonEffects, which writes the
 * flag. It asks for older pages through onLoadMore when shouldLoadMore reports true. Until the
 * first page arrives (loading with no messages) only a loading view fills the body. The composer
 * fragment gets arguments from getFragmentArguments, picked by chat type and whether the chat is
 * new and local.
 */
package com.vallelix.feature.conversations.thread

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.vallelix.extensions.setVisible
import com.vallelix.extensions.shouldLoadMore
import com.vallelix.feature.conversations.composables.Avatar
import com.vallelix.feature.conversations.list.ConversationUiModel
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.compose.theme.getDefaultTextStyle
import com.vallelix.ui.fragments.ComposeCommentFragment
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.util.compose.NetworkColorsComposableUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.vallelix.vallelix.databinding.ContainerComposeMessageBinding
import nl.vallelix.talpabackstage.R

// Delay before the DND notice shows the other user's name for the first time
private const val ScrollButtonHideDelayMillis = 500L

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversationThread(
    state: ConversationThreadState,
    networkEid: String,
    onNavigateUp: () -> Unit,
    onAttachmentClick: (AttachmentUiModel) -> Unit,
    onUriClick: (Uri) -> Unit,
    onLoadMore: (conversationEid: String) -> Unit,
    onOptionsClick: () -> Unit,
    onTitleClick: () -> Unit,
) {
    // MessagesContent, ScrollButtonEffects and the scroll button all share this one list state, so
    // they all see the same scroll position.
    val listState = rememberLazyListState()
    // Kept as MutableState rather than a delegated value so ScrollButtonEffects can write it while
    // this function reads it.
    val isScrollButtonVisible = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    ScrollButtonEffects(state, listState, isScrollButtonVisible)

    // derivedStateOf captures isLoading and hasMore as plain values, so remember is keyed on them.
    // Without the keys the derived state would keep reading the values from the first composition
    // and only react to scroll changes.
    val loadMore by remember(state.isLoading, state.hasMore) {
        derivedStateOf {
            listState.shouldLoadMore(isLoading = state.isLoading, hasMore = state.hasMore)
        }
    }
    // True only while loading with an empty list. Later page loads leave the messages on screen
    // instead of swapping in the loading view.
    val isFirstLoad by remember(state.isLoading, state.messages.isEmpty()) {
        derivedStateOf {
            state.isLoading && state.messages.isEmpty()
        }
    }

    // The effect restarts only when loadMore changes, so onLoadMore fires once per switch to true,
    // not on every frame. Nothing is requested while the conversation is null.
    LaunchedEffect(loadMore) {
        if (loadMore) {
            state.conversation?.eid?.let {
                onLoadMore(it)
            }
        }
    }

    // A null value hides the DND label. The state outlives recompositions, so the effect below can
    // tell whether the name is already showing.
    val dndUserName = remember { mutableStateOf<String?>(null) }
    val dndEnabled = state.conversation?.isDndEnabled
    val otherUserName = state.conversation?.otherUserDisplayName
    // The effect reruns when either key changes, and a rerun cancels any pending delay. Example:
    // DND turns on with a known name, the value is still null, so the name appears after 500 ms.
    // If DND turns off within those 500 ms, the rerun sets null and the name never appears.
    LaunchedEffect(dndEnabled, otherUserName) {
        dndUserName.value = if (
            state.conversation?.isDndEnabled == true &&
            state.conversation.otherUserDisplayName != null
        ) {
            // The label is already visible, so a changed name replaces it at once without another
            // delay.
            if (dndUserName.value != null) {
                state.conversation.otherUserDisplayName
            } else {
                delay(ScrollButtonHideDelayMillis)
                state.conversation.otherUserDisplayName
            }
        } else {
            null
        }
    }
    // Non-null only for a deleted other user. MessagesContent uses it only to decide whether to
    // show the banner.
    val deletedUserName = if (state.conversation?.isOtherUserDeleted == true) {
        state.conversation.otherUserDisplayName
    } else {
        null
    }

    Scaffold(
        topBar = {
            Surface(
                shadowElevation = 4.dp,
                content = {
                    TopAppBar(
                        title = { ToolbarTitle(state, onTitleClick) },
                        navigationIcon = {
                            IconButton(onClick = onNavigateUp) {
                                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                            }
                        },
                        actions = {
                            IconButton(onClick = onOptionsClick) {
                                Icon(Icons.Filled.MoreVert, contentDescription = null)
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = NetworkColorsComposableUtils.getToolbarBgColor(),
                            navigationIconContentColor = NetworkColorsComposableUtils.getToolbarFgColor(),
                            actionIconContentColor = NetworkColorsComposableUtils.getToolbarFgColor(),
                        ),
                    )
                }
            )
        },
        content = { padding ->
            when {
                isFirstLoad -> {
                    LoadingContent()
                }
                else -> {
                    ConstraintLayout(
                        Modifier
                            .fillMaxSize()
                            .padding(padding)
                    ) {
                        // The list, the DND label and the scroll button all anchor their bottoms
                        // to composerRef, so they sit above the composer whatever its height.
                        val (messagesRef, composerRef, scrollButtonRef, dndRef) = createRefs()

                        MessagesContent(
                            modifier = Modifier.constrainAs(messagesRef) {
                                top.linkTo(parent.top)
                                bottom.linkTo(composerRef.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                // With fillToConstraints, the list takes exactly the space between
                                // the top of the parent and the top of the composer.
                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            },
                            state = listState,
                            messages = state.messages,
                            isGroupChat = state.conversation?.isOneOnOne == false,
                            deletedUserName = deletedUserName,
                            onAttachmentClick = onAttachmentClick,
                            onUriClick = onUriClick
                        )

                        // Centered horizontally and resting on the composer's top edge. It is
                        // composed only while dndUserName holds a name.
                        dndUserName.value?.let { name ->
                            Text(
                                text = name,
                                modifier = Modifier.constrainAs(dndRef) {
                                    bottom.linkTo(composerRef.top)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                },
                                style = getDefaultTextStyle()
                            )
                        }

                        if (isScrollButtonVisible.value) {
                            SmallFloatingActionButton(
                                onClick = { scope.launch { listState.animateScrollToItem(0) } },
                                modifier = Modifier.constrainAs(scrollButtonRef) {
                                    end.linkTo(parent.end)
                                    bottom.linkTo(composerRef.top)
                                },
                            ) {
                                Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
                            }
                        }

                        MessageComposer(
                            modifier = Modifier.constrainAs(composerRef) {
                                // Pinned to the bottom at full width. Its measured height sets
                                // where the list ends.
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                width = Dimension.fillToConstraints
                            },
                            networkEid = networkEid,
                            conversation = state.conversation
                        )
                    }
                }
            }
        }
    )
}

/**
 * Index 0 is the newest message in the reversed list, so being "snapped to bottom" means the
 * newest message is the first visible item. Reading derivedStateOf here makes the function
 * recompose only when that boolean flips, not on every scroll offset change.
 */
@Composable
private fun ScrollButtonEffects(
    state: ConversationThreadState,
    listState: LazyListState,
    isScrollButtonVisible: MutableState<Boolean>,
) {
    val isSnappedToBottom = remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }

    // This write happens during composition. Whenever the user reaches the newest message, the
    // button hides, whatever the effect below set earlier.
    if (isSnappedToBottom.value) {
        isScrollButtonVisible.value = false
    }

    // The first element is drawn at the bottom of the reversed list, so it is the newest message.
    val lastMessage = state.messages.firstOrNull()
    // The effect reruns when the newest message's eid changes, for example when a new message
    // arrives. A user scrolled up gets the button. A user at the bottom is scrolled so the new
    // item is fully shown, unless a scroll is already running.
    LaunchedEffect(lastMessage?.eid) {
        isScrollButtonVisible.value = !isSnappedToBottom.value

        if (isSnappedToBottom.value) {
            if (listState.isScrollInProgress.not()) {
                listState.animateScrollToItem(0)
            }
        }
    }
}

/**
 * Renders nothing in preview mode. Otherwise it inflates the fragment container. The update block
 * runs after inflation and again on recompositions, so each new conversation value re-sends the
 * arguments.
 */
@Composable
private fun MessageComposer(modifier: Modifier, networkEid: String, conversation: ConversationUiModel?) {
    if (NetworkColorsComposableUtils.isPreviewMode()) {
        return
    } else {
        AndroidViewBinding(
            ContainerComposeMessageBinding::inflate,
            modifier
        ) {
            fragmentContainerView.getFragment<ComposeCommentFragment>().let { fragment ->
                if (conversation != null && !conversation.isOtherUserDeleted) {
                    fragment.setArgumentsAfterViewCreated(getFragmentArguments(conversation, networkEid))
                    fragment.view?.setVisible(true)
                } else {
                    fragment.view?.setVisible(false)
                }
            }
        }
    }
}

/**
 * One-on-one chats need otherUserEid, and the !! throws if it is null. New local one-on-one chats
 * pass the network and the other user. Existing ones also pass the conversation eid. Group chats
 * pass the network and the conversation eid.
 */
private fun getFragmentArguments(
    conversation: ConversationUiModel, networkEid: String
): ComposeCommentFragment.Arguments = if (conversation.isOneOnOne) {
    val otherUserEid = conversation.otherUserEid!!

    if (conversation.isNewLocalConversation) {
        // After the !! above, otherUserEid is smart-cast to non-null here.
        ComposeCommentFragment.Arguments.OneOnOneNewChat(networkEid, conversation.otherUserEid)
    } else {
        ComposeCommentFragment.Arguments.OneOnOneChat(networkEid, conversation.eid, otherUserEid)
    }
} else {
    ComposeCommentFragment.Arguments.GroupChat(networkEid, conversation.eid)
}

@Composable
private fun LoadingContent() {
    // The title and progress bar are centered vertically with 8-grid spacing, and the bar uses the
    // toolbar background color.
    Column(
        Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.grid_16)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.grid_8), Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.GENERAL_LOADING),
            color = colorResource(R.color.black_text),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            style = getDefaultTextStyle()
        )
        LinearProgressIndicator(
            Modifier.fillMaxWidth(),
            color = NetworkColorsComposableUtils.getToolbarBgColor()
        )
    }
}

@Composable
internal fun ToolbarTitle(
    state: ConversationThreadState, onClick: () -> Unit
) {
    // The negative offset pulls the avatar and title left toward the navigation icon. The whole
    // row, not just the text, triggers onClick.
    Row(
        Modifier
            .offset((-16).dp)
            .fillMaxWidth()
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        val avatarUrl = state.conversation?.avatarUrl
        val statusColor = state.conversation?.statusColor

        Avatar(
            imageUrl = avatarUrl,
            size = dimensionResource(R.dimen.toolbar_profile_image_size),
            statusColor = statusColor?.let { colorResource(it) }
        )

        Spacer(Modifier.Companion.size(dimensionResource(R.dimen.grid_8)))
        // fillMaxSize makes the column take the rest of the row, so long titles and status text
        // get an ellipsis instead of pushing the layout.
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // A missing conversation shows an empty title rather than skipping the line, so the
            // toolbar height stays stable.
            Text(
                state.conversation?.title ?: "",
                color = NetworkColorsComposableUtils.getToolbarFgColor(),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = getDefaultTextStyle()
            )
            // The status line is composed only for non-empty text, so the title centers alone when
            // there is no status.
            if (state.conversation?.statusText?.isNotEmpty() == true) {
                Text(
                    state.conversation?.statusText ?: "",
                    color = NetworkColorsComposableUtils.getToolbarFgColor(),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = getDefaultTextStyle()
                )
            }
        }
    }
}

@Composable
private fun MessagesContent(
    modifier: Modifier,
    state: LazyListState,
    messages: List<ConversationMessageUiModel>,
    isGroupChat: Boolean,
    deletedUserName: String?,
    onAttachmentClick: (AttachmentUiModel) -> Unit,
    onUriClick: (Uri) -> Unit,
) {
    // With reverseLayout, the first declared item is drawn at the bottom. The banner is declared
    // before the messages, so it appears below the newest message.
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(
            horizontal = dimensionResource(R.dimen.grid_16),
            vertical = dimensionResource(R.dimen.grid_8)
        ),
        reverseLayout = true,
        content = {
            if (deletedUserName != null) {
                // A fixed key keeps the banner's identity across recompositions.
                item(key = "deletedUser") {
                    UserDeletedBanner()
                }
            }
            items(
                messages,
                key = { message -> message.eid },
            ) { message ->
                ConversationMessage(message, !isGroupChat, onAttachmentClick, onUriClick)
            }
        },
    )
}

@Composable
private fun UserDeletedBanner() {
    // The outer column carries the warning background. The inner column pads the two texts, and a
    // 1 dp divider in the border color closes the banner.
    Column(
        Modifier.background(colorResource(R.color.warning_banner_background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.CONVERSATION_DELETED_USER_TITLE),
                style = getDefaultTextStyle().copy(
                    color = colorResource(R.color.warning_banner_text),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
            Text(
                text = stringResource(R.string.CONVERSATION_DELETED_USER_BANNER),
                style = getDefaultTextStyle().copy(
                    color = colorResource(R.color.warning_banner_text),
                    fontSize = 16.sp,
                ),
            )
        }
        HorizontalDivider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
            color = colorResource(R.color.warning_banner_border),
        )
    }
}

/**
 * Wraps the screen in the app theme with placeholder arguments and callbacks that do nothing. In
 * preview mode MessageComposer returns early, so no fragment is inflated.
 */
@Composable
private fun ConversationThreadPreview(
    state: ConversationThreadState,
) {
    VallelixTheme {
        ConversationThread(
            state = state,
            networkEid = "",
            onNavigateUp = {},
            onAttachmentClick = {},
            onUriClick = {},
            onLoadMore = {},
            onOptionsClick = {},
            onTitleClick = {},
        )
    }
}
