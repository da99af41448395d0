/*
 * Pairs display text with an icon value that defaults to 0.
 */
package com.vallelix.ui.models

data class Bubble(
    val text: CharSequence,
    val icon: Int = 0
)
