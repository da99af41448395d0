/*
 * Draws a circular floating button with a down-arrow icon, pinned to the bottom center of the
 * space it is placed in, and forwards each tap to the caller's callback. A preview composable
 * renders it with a no-op callback.
 */
package com.vallelix.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.vallelix.util.compose.NetworkColorsComposableUtils

@Composable
fun ScrollToBottomButton(onClick: () -> Unit) {
    // The Box fills its parent, so BottomCenter alignment with 22 dp of bottom padding puts the
    // button just above the lower edge instead of at the top-left.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 22.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Shadow comes before clip in the modifier chain, so the 8 dp shadow is drawn around the
        // 48 dp circle rather than being cut away by it.
        IconButton(
            onClick = { onClick() },
            modifier = Modifier
                .shadow(8.dp, shape = CircleShape)
                .clip(CircleShape)
                .size(48.dp),
            colors = IconButtonDefaults.iconButtonColors(
                NetworkColorsComposableUtils.toolbarFgColor,
                NetworkColorsComposableUtils.toolbarBgColor
            ),
        ) {
            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = "arrow down"
            )
        }
    }
}

@Preview
@Composable
fun Button() {
    // The empty lambda exists only so the button can render in tooling previews.
    ScrollToBottomButton(onClick = {})
}
