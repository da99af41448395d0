/*
 * Pairs recipients text with the index where fading starts.
 */
package com.vallelix.ui.models

data class RecipientsBadge(
    val recipients: CharSequence,
    val fadeStartIndex: Int
)
