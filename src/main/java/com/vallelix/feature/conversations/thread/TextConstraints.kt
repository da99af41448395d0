/*
 * Places the text between the left and right lines, linked to the parent's top and bottom, at its
 * wrap-content width unless the constraints leave less room.
 */
package com.vallelix.feature.conversations.thread

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Together with the two line blocks, which link back to this text, this makes two-way links across
 * parent, left line, text, right line and parent.
 */
private class TextConstraints(private val leftLine: ConstrainedLayoutReference, private val rightLine: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(leftLine.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(rightLine.start)
        scope.width = Dimension.preferredWrapContent
    }
}
