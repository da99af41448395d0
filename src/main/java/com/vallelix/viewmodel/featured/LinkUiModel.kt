package com.vallelix.viewmodel.featured

/**
 * A featured web link row.
 */
data class LinkUiModel(
    val id: String,
    val title: String,
    val url: String
)
