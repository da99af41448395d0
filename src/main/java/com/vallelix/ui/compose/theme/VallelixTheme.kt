/*
 * Exposes the current color scheme, typography, spacing and radius through composable getters,
 * each reading its CompositionLocal value from the nearest provider.
 */
package com.vallelix.ui.compose.theme

import androidx.compose.runtime.Composable

object VallelixTheme {
    val colorScheme: VallelixColorScheme
        @Composable get() = LocalVallelixColorScheme.current

    val typography: VallelixTypography
        @Composable get() = LocalVallelixTypography.current

    val spacing: VallelixSpacing
        @Composable get() = LocalVallelixSpacing.current

    val radius: VallelixRadius
        @Composable get() = LocalVallelixRadius.current
}
