package com.vallelix.module.data.model.domain

/**
 * A task tag; recommended holds the name to show.
 */
data class TagModel(
    val eid: String,
    val recommended: Name
) {
    data class Name(val name: String)
}
