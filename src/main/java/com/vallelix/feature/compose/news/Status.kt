/*
 * Names the publication states of news, each with its lowercase string value.
 */
package com.vallelix.feature.compose.news

enum class Status(val value: String) {
    PUBLISHED("published"),
    SCHEDULED("scheduled"),
}
