/*
 * Gives a message's plain text body and the mentions inside it.
 */
package com.vallelix.module.data.model.domain

interface HasBodyModel : MessageModel {
    val body: String
    val mentions: List<MentionModel>
}
