/*
 * Message model exposing acknowledgement request, own status and total count.
 */
package com.vallelix.module.data.model.domain

interface AcknowledgeableModel : MessageModel {
    val isAcknowledgeable: Boolean
    val isAcknowledgedByUser: Boolean
    val numAcknowledged: Int
}
