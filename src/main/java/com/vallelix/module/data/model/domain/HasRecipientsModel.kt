/*
 * Gives a message's recipients together with a separately stored recipient count.
 */
package com.vallelix.module.data.model.domain

interface HasRecipientsModel : MessageModel {
    val numRecipients: Int
    val recipients: List<RecipientModel>
}
