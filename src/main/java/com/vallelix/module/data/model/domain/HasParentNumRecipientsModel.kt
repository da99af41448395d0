/*
 * Adds a nullable Int, parentNumRecipients, to the MessageModel contract.
 */
package com.vallelix.module.data.model.domain

interface HasParentNumRecipientsModel : MessageModel {
    val parentNumRecipients: Int?
}
