/*
 * Request value carrying only a free-text location description.
 */
package com.vallelix.module.data.model.api.request

data class Location(
    val description: String?
)
