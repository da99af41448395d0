/*
 * Distinguishes a personal task from a group task when composing.
 */
package com.vallelix.feature.tasks.data

enum class ComposeTaskType {
    PERSONAL,
    GROUP
}
