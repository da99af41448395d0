/*
 * A two-value flag telling callers whether to ask for consent.
 */
package com.vallelix.usecase

enum class ConsentPrompt {
    ASK_CONSENT,
    DONT_ASK_CONSENT,
}
