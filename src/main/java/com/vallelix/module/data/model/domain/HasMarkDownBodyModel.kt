/*
 * Gives a message's body as markdown text, which is never null.
 */
package com.vallelix.module.data.model.domain

interface HasMarkDownBodyModel : MessageModel {
    val markdownBody: String
}
