/*
 * Bundles the texts and icon id for a tracking consent prompt.
 */
package com.vallelix.ui.models

data class TrackingConsentUiModel(
    val title: String,
    val description: String,
    val iconId: Int,
    val positiveButtonText: String,
    val negativeButtonText: String,
)
