/*
 * Draft of a poll being composed; only eid is required, so ComposePollModel(eid) gives an empty
 * draft.
 */
package com.vallelix.storage.repository.poll

import com.vallelix.module.data.model.domain.RecipientGroupModel

data class ComposePollModel(
    val eid: String,

    val recipient: RecipientGroupModel? = null,
    val title: String = "",
    val body: String? = null,
    val allowComments: Boolean = false,
    val allowReactions: Boolean = false
)
