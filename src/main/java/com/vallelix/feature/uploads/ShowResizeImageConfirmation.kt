/*
 * Carries image URIs together with how many images were invalid.
 */
package com.vallelix.feature.uploads

data class ShowResizeImageConfirmation(
    val imageUris: List<String>,
    val invalidImagesCount: Int,
)
