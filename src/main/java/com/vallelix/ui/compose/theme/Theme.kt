/*
 * Wraps content in a Material 3 theme whose color scheme is picked by a dark-mode flag and
 * combined with the shared shape set and a typography value.
 */
package com.vallelix.ui.compose.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import nl.vallelix.talpabackstage.R

/**
 * Only primary and secondary are overridden, so every other color role keeps the Material dark
 * defaults.
 */
@Composable
fun getDarkColorPalette(): ColorScheme = darkColorScheme(
    primary = colorResource(id = R.color.blue_dark),
    secondary = colorResource(id = R.color.black_70)
)

@Composable
fun getLightColorPalette(): ColorScheme = lightColorScheme(
    primary = colorResource(id = R.color.blue),
    secondary = colorResource(id = R.color.orange),
    background = Color.White
)

@Composable
fun VallelixTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    // The light scheme is used unless the caller passes true, and both palette functions read
    // color resources, so they must run inside composition.
    val colorScheme = if (darkTheme) getDarkColorPalette() else getLightColorPalette()

    MaterialTheme(colorScheme = colorScheme, shapes = Shapes, typography = typography, content = content)
}
