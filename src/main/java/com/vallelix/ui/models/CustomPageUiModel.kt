/*
 * Holds a custom page's identifier, type, permissions, body, mentions, title and optional
 * translation as one immutable value that shared code can read through the three interfaces.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.HasBodyModel
import com.vallelix.module.data.model.domain.HasTitleModel
import com.vallelix.module.data.model.domain.MentionModel
import com.vallelix.module.data.model.domain.MessageModel

data class CustomPageUiModel(
    override val translation: Translation?,
    override val eid: String,
    override val type: MessageModel.Type,
    override val permissions: String,
    override val body: String,
    override val mentions: List<MentionModel>,
    override val title: String
) : Translatable, HasBodyModel, HasTitleModel
