/*
 * Tells whether a message is a duplicate, plus the original author's name.
 */
package com.vallelix.module.data.model.domain

interface HasDuplicationModel : MessageModel {
    val isDuplicated: Boolean
    val originalAuthorName: String?
}
