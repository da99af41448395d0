/*
 * Draws annotated text and turns a tap into a character offset for the caller, and reports long
 * presses. The layout that Text produces is kept in state so that the tap handler can map a
 * position to an offset.
 */
package com.vallelix.util.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit

/**
 * Text that reports the character offset of a tap (to look up a link there, see getUrl) and long
 * presses anywhere on it.
 */
@Composable
fun ClickableTextComposable(
    annotatedText: AnnotatedString,
    textColor: Color,
    fontSize: TextUnit,
    onLinkClick: (Int) -> Unit,
    onTextLongClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is null until the first layout, so a tap before then reports nothing. Each new layout
    // replaces it, which keeps offsets in step with the text as it is drawn.
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    Text(
        text = annotatedText,
        color = textColor,
        fontSize = fontSize,
        onTextLayout = { layoutResult = it },
        modifier = modifier.pointerInput(onLinkClick, onTextLongClick) {
            // Both callbacks are keys of pointerInput, so the detector restarts when either one
            // changes. A tap reports the character offset nearest to the touched point.
            detectTapGestures(
                onTap = { position -> layoutResult?.let { onLinkClick(it.getOffsetForPosition(position)) } },
                onLongPress = { onTextLongClick() },
            )
        },
    )
}
