package com.vallelix.ui.compose.theme

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle

/**
 * The Material type scale of the app's Compose screens.
 */
val typography = Typography()

/**
 * Text without the platform's extra font padding, so Compose text lines up with the View-based
 * screens.
 */
val defaultTextStyle = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))

/**
 * The text style in effect at this point of the composition, without the extra font padding.
 */
@Composable
fun getDefaultTextStyle(): TextStyle = LocalTextStyle.current.merge(defaultTextStyle)
