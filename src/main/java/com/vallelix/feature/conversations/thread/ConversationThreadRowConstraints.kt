/*
 * Pins an element to the parent's top edge and stretches it between the parent's start and end.
 * Its height is left to its content.
 */
package com.vallelix.feature.conversations.thread

import androidx.constraintlayout.compose.ConstrainScope

internal object ConversationThreadRowConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
