/*
 * Holds a body, an optional title defaulting to null, and an HTML flag defaulting to false.
 */
package com.vallelix.ui.models

data class Translation(
    val body: String,
    val title: String? = null,
    val isHtml: Boolean = false
)
