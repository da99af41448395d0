/*
 * Supplies the scroll-to-bottom button as AnimatedVisibility content. Its click action is built
 * from the coroutine scope, the list state and the visibility flag passed in.
 */
package com.vallelix.feature.conversations.thread

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.vallelix.ui.compose.ScrollToBottomButton
import kotlinx.coroutines.CoroutineScope

/**
 * AnimatedVisibility content for the scroll-to-bottom button of the conversation thread.
 */
internal class ScrollToBottomButtonContent(
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val isScrollButtonVisible: MutableState<Boolean>,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Remembered with coroutineScope and lazyListState as keys, so the button gets the same
        // callback across recompositions until either of them changes.
        val onScrollToBottom = remember(coroutineScope, lazyListState) {
            scrollToBottomAction(coroutineScope, isScrollButtonVisible, lazyListState)
        }
        ScrollToBottomButton(onScrollToBottom)
    }
}
