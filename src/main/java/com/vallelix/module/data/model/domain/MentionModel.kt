/*
 * Immutable data class for a mention's start, length, eid and type; instances compare by value.
 */
package com.vallelix.module.data.model.domain

data class MentionModel(
    val start: Int,
    val length: Int,
    val eid: String,
    val type: Type
) {

    enum class Type(val type: String) {
        USER("user")
    }

}
