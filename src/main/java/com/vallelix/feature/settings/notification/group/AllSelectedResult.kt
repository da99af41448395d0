/*
 * Lists the four states a select-all result can take.
 */
package com.vallelix.feature.settings.notification.group

enum class AllSelectedResult {
    NEUTRAL,
    ENABLED,
    DISABLED,
    IN_PROGRESS
}
