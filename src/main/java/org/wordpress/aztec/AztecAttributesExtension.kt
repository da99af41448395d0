/*
 * Marks HTML attributes as a task list and tests for that mark.
 */
package org.wordpress.aztec

import org.xml.sax.Attributes

fun Attributes.isTaskList(): Boolean = getValue("type") == "task-list"

/**
 * An existing type attribute is never overwritten.
 */
fun AztecAttributes.setTaskList() {
    if (!hasAttribute("type")) {
        setValue("type", "task-list")
    }
}
