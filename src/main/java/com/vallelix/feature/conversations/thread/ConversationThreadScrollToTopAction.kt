/*
 * Click handler that scrolls the thread list back to its first item inside a coroutine, because
 * the animated scroll suspends.
 */
package com.vallelix.feature.conversations.thread

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConversationThreadScrollToTopAction(
    private val scope: CoroutineScope,
    private val isScrollButtonVisible: MutableState<Boolean>,
    private val lazyListState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // The button flag is cleared before the scroll starts, so the button hides at once
            // instead of after the animation ends.
            isScrollButtonVisible.value = false
            lazyListState.animateScrollToItem(0)
        }
    }
}
