/*
 * Data class implementing MessageModel; equality and copies follow its three constructor
 * properties.
 */
package com.vallelix.module.data.model.domain

data class MessageModelImpl(
    override val eid: String,
    override val type: MessageModel.Type,
    override val permissions: String
) : MessageModel
