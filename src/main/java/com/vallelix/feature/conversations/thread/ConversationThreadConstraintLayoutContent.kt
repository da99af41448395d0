/*
 * Lays out the conversation thread inside a ConstraintLayout scope: a do-not-disturb or
 * deleted-user banner on top, the message list, a divider, a fading scroll-to-bottom button and
 * the composer. Each pass resets the scope, recreates the references and constrains every child.
 * The composer is tied to the parent. The divider and scroll-button constraints take the composer
 * reference, and the message-list constraints take the divider reference. Shared MutableState
 * values supply the banner name and the button visibility.
 */
package com.vallelix.feature.conversations.thread

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.CoroutineScope
import nl.vallelix.talpabackstage.R

internal class ConversationThreadConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val dndUserName: MutableState<String?>,
    private val state: ConversationThreadState,
    private val lazyListState: LazyListState,
    private val deletedUserName: String,
    private val onAttachmentClick: (Attachment) -> Unit,
    private val onUriClick: (String) -> Unit,
    private val isScrollButtonVisible: MutableState<Boolean>,
    private val networkEid: String,
    private val coroutineScope: CoroutineScope,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Read before reset so that the end of the pass can tell whether the layout helpers
        // changed.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // constrainAs is only available within the layout scope
        with(scope) {
            // All six references are created on every pass, deletedBanner included, even when that
            // banner is not shown.
            val (banner, deletedBanner, messages, divider, composer, scrollButton) = scope.createRefs()

            val bannerModifier =
                Modifier
                    .constrainAs(banner, bannerConstraints)
                    .zIndex(1f)
                    .fillMaxWidth()
                    .background(colorResource(R.color.banner_dnd_background_color))
            // Shown only for a non-null DND name and a loaded conversation whose other user is not
            // deleted. A null conversation yields null rather than false, so the banner stays
            // hidden.
            AnimatedVisibility(
                visible =
                    dndUserName.value != null &&
                        state.conversation?.isOtherUserDeleted == false,
                modifier = bannerModifier,
                enter = fadeIn(),
                exit = fadeOut(),
                content = DndBannerContent(dndUserName),
            )

            // Same null rule: with no conversation neither banner appears, and at most one of the
            // two banners is shown at a time.
            if (state.conversation?.isOtherUserDeleted == true) {
                val deletedBannerModifier =
                    Modifier
                        .constrainAs(deletedBanner, deletedBannerConstraints)
                        .zIndex(1f)
                        .fillMaxWidth()
                Box(
                    modifier = deletedBannerModifier,
                    contentAlignment = Alignment.TopStart,
                ) {
                    UserDeletedBanner()
                }
            }

            // Each constraint block is remembered against the reference it takes, so a new lambda
            // is built only when that reference changes. The bottom padding applies within the
            // constrained bounds, and isOneOnOne falls back to false when the conversation is
            // null.
            MessagesContent(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .constrainAs(messages, remember(divider) { messagesConstraints(divider) })
                        .padding(bottom = 26.dp),
                lazyListState = lazyListState,
                messages = state.messages,
                isOneOnOne = state.conversation?.isOneOnOne == true,
                deletedUserName = deletedUserName,
                onAttachmentClick = onAttachmentClick,
                onUriClick = onUriClick,
            )

            HorizontalDivider(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .constrainAs(divider, remember(composer) { dividerConstraints(composer) }),
                thickness = 0.5.dp,
                color = colorResource(id = R.color.message_lines_color),
            )

            // Visibility comes from the shared isScrollButtonVisible state, which the button
            // content also receives.
            AnimatedVisibility(
                visible = isScrollButtonVisible.value,
                modifier =
                    Modifier.constrainAs(
                        ref = scrollButton,
                        constrainBlock = remember(composer) { scrollButtonConstraints(composer) },
                    ),
                enter = fadeIn(),
                exit = fadeOut(),
                content = ScrollToBottomButtonContent(coroutineScope, lazyListState, isScrollButtonVisible),
            )

            // The composer uses the fixed bottom, start and end-to-parent constraints, so its
            // position does not depend on the other references.
            MessageComposer(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .constrainAs(composer, ConversationBottomConstraints),
                networkEid = networkEid,
                conversation = state.conversation,
            )
        }

        // onHelpersChanged runs only when this pass changed the helper hash.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
