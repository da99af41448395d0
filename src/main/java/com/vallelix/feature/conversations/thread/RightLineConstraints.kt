/*
 * Constrains the line right of a text: it runs from the text's end to the parent's end, takes the
 * text's top and bottom, and fills that gap.
 */
package com.vallelix.feature.conversations.thread

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.atLeast

@Suppress("MagicNumber")
private class RightLineConstraints(private val text: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(text.end)
        scope.top.linkTo(text.top)
        scope.bottom.linkTo(text.bottom)
        scope.end.linkTo(scope.parent.end)
        // fillToConstraints fills the gap beside the text, and atLeast keeps at least 20dp when
        // the text is wide.
        scope.width = Dimension.fillToConstraints.atLeast(20.dp)
    }
}
