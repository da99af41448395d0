/*
 * Constrains the line left of a text: it runs from the parent's start to the text's start, takes
 * the text's top and bottom, and fills that gap.
 */
package com.vallelix.feature.conversations.thread

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.atLeast

@Suppress("MagicNumber")
private class LeftLineConstraints(private val text: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(text.top)
        scope.bottom.linkTo(text.bottom)
        scope.end.linkTo(text.start)
        // fillToConstraints takes the space between start and end, and atLeast keeps 20dp even
        // when the text leaves less room.
        scope.width = Dimension.fillToConstraints.atLeast(20.dp)
    }
}
