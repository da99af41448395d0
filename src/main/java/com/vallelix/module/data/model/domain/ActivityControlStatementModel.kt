/*
 * Name and url of an activity control statement document.
 */
package com.vallelix.module.data.model.domain

data class ActivityControlStatementModel(
    val name: String,
    val url: String
)
