/*
 * Holds small top-level conversions shared by the mappers. These map user state to author state,
 * wrap an acknowledgeable model as a UI interface, and build end-user metadata whose permission
 * string lists the allowed interactions.
 */
package com.vallelix.ui.models.mappers

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.AcknowledgeableModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.ui.models.Acknowledgeable
import com.vallelix.ui.models.AuthorState

/**
 * The when is exhaustive with no else, so a new UserState constant fails to compile until it is
 * mapped here.
 */
fun UserModel.UserState.toUiModel(): AuthorState = when (this) {
    UserModel.UserState.ACTIVE -> AuthorState.ACTIVE
    UserModel.UserState.PENDING -> AuthorState.PENDING
    UserModel.UserState.ANONYMIZED -> AuthorState.ANONYMIZED
    UserModel.UserState.DELETED -> AuthorState.DELETED
}

/**
 * Each property is initialised once from the model, so the object is a snapshot. Later changes to
 * the source model's properties are not reflected.
 */
fun AcknowledgeableModel.toAcknowledgeableUiModel() = object : Acknowledgeable {
    override val eid: String = this@toAcknowledgeableUiModel.eid
    override val type: MessageModel.Type = this@toAcknowledgeableUiModel.type
    override val permissions: String? = this@toAcknowledgeableUiModel.permissions
    override val isAcknowledgeable: Boolean = this@toAcknowledgeableUiModel.isAcknowledgeable
    override val isAcknowledgedByUser: Boolean = this@toAcknowledgeableUiModel.isAcknowledgedByUser
    override val numAcknowledged: Int = this@toAcknowledgeableUiModel.numAcknowledged
}

fun createMetadataWithInteractionPermissions(
    isCommentingAllowed: Boolean,
    isLikingAllowed: Boolean?,
): MessageResponse.EndUserMetadata {
    // Only entries whose value is exactly true survive, so a null isLikingAllowed behaves like
    // false. mapOf keeps insertion order, so COMMENT is listed before LIKE. For example, (true,
    // true) gives both permissions comma-joined, (false, null) gives an empty string, and (false,
    // true) gives just the LIKE permission.
    val permissions = mapOf(
        MessageModel.MessagePermission.COMMENT.permission to isCommentingAllowed,
        MessageModel.MessagePermission.LIKE.permission to isLikingAllowed,
    )
        .filterValues { isPermissionAllowed -> isPermissionAllowed == true }
        .keys
        .joinToString(",")

    return MessageResponse.EndUserMetadata(
        permissions = permissions,
    )
}
