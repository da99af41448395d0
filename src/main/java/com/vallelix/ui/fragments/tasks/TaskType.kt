/*
 * Pairs each task kind with a string value and a recipient type, either user or group.
 */
package com.vallelix.ui.fragments.tasks

enum class TaskType(val value: String, val recipientType: String) {
    INDIVIDUAL("individual", "user"),
    SHARED("shared", "group"),
    SPLIT("split", "group");
}
