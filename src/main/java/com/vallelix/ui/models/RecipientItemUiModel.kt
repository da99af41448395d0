package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.RecipientModel

/**
 * One recipient of a message in the recipients list: a user or a group.
 */
data class RecipientItemUiModel(
    val eid: String,
    val name: String,
    val avatar: String?,
    val type: RecipientModel.Type,
)
