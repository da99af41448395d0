/*
 * Enumerates four author states: active, deleted, anonymized and pending.
 */
package com.vallelix.ui.models

enum class AuthorState {
    ACTIVE,
    DELETED,
    ANONYMIZED,
    PENDING,
}
