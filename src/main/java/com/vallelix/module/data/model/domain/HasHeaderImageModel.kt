/*
 * Gives a message's optional header image and its eid, both nullable.
 */
package com.vallelix.module.data.model.domain

interface HasHeaderImageModel : MessageModel {
    val headerImage: String?
    val headerEid: String?
}
