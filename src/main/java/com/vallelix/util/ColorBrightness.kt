package com.vallelix.util

/** Whether a colour reads as light or dark. */
enum class ColorBrightness {
    LIGHT,
    DARK
}
