/*
 * Plain value holder for a conversation eid, which may be null.
 */
package com.vallelix.module.data.model.domain

data class HasConversationModelImpl(override val conversationEid: String?) : HasConversationModel
