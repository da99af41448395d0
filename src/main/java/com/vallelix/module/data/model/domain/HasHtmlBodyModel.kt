/*
 * Gives a message's body as HTML, or null when it has none.
 */
package com.vallelix.module.data.model.domain

interface HasHtmlBodyModel : MessageModel {
    val htmlBody: String?
}
