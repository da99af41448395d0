package com.vallelix.feature.conversations.thread

import androidx.constraintlayout.compose.ConstrainScope

/** Bottom-aligned constraints (start/end/bottom to parent) used by the message composer. */
internal object ConversationBottomConstraints : (ConstrainScope) -> Unit {
    /**
     * Pins the composer to the bottom and both sides of the parent, so its height grows upward and
     * the divider and messages, linked above it, move with it.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
