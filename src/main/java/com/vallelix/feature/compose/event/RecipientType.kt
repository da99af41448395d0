/*
 * Lists the recipient kinds, each paired with a lowercase string code.
 */
package com.vallelix.feature.compose.event

enum class RecipientType(val type: String) {
    NETWORK("network"),
    GROUP("group"),
    USER("user"),
    NONE("none")
}
