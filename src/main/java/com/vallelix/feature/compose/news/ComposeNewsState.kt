package com.vallelix.feature.compose.news

import com.vallelix.module.data.model.domain.ComposeNewsModel
import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.UploadModel

fun RecipientGroupModel.toRecipientModel() =
    RecipientModel(
        eid = eid,
        type = RecipientModel.Type.fromString(type),
        name = name,
        parentName = parent?.name
    )

/**
 * False for an empty upload list.
 */
fun ComposeNewsModel.hasNotFinishedUploads(): Boolean =
    uploads.any { it.state !is UploadModel.State.Finished }
/**
 * Any single non-blank field, upload or attachment counts, e.g. an upload alone.
 */
fun ComposeNewsModel.hasContent(): Boolean =
    title.isNotBlank() || body.isNotBlank() || !htmlBody.isNullOrBlank() || uploads.isNotEmpty() || attachments.isNotEmpty()
/**
 * Title is required; one of body, uploads or attachments must also be present, and htmlBody alone
 * never counts.
 */
fun ComposeNewsModel.hasEnoughContent(): Boolean =
    title.isNotBlank() && (body.isNotBlank() || uploads.isNotEmpty() || attachments.isNotEmpty())
