/*
 * A message with a time stamp and a flag for whether it was edited.
 */
package com.vallelix.ui.models

interface HasTimestamp : Message {
    /** Epoch milliseconds. */
    val timeStamp: Long
    val isEdited: Boolean
}
