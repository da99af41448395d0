/*
 * A message's acknowledgement state: whether it can be acknowledged, the viewer's own
 * acknowledgement and a count.
 */
package com.vallelix.ui.models

interface Acknowledgeable : Message {
    val isAcknowledgeable: Boolean
    val isAcknowledgedByUser: Boolean
    val numAcknowledged: Int
}
