/*
 * Holds one flag telling whether the cover image menu offers deletion.
 */
package com.vallelix.feature.header

data class ShowCoverImageMenu(
    val isDeleteEnabled: Boolean
)
