/*
 * Builds a CommentUiModel from a comment and its related state, which is deletion of the parent,
 * restriction, translation, pronouns and feature toggles. Most derived fields are delegated to
 * CommonMappers, and null related state falls back to open and not deleted.
 */
package com.vallelix.ui.models.mappers

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.PronounsResponse
import com.vallelix.module.data.model.domain.CommentModel
import com.vallelix.module.data.model.domain.DeletableModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.ui.models.CommentUiModel
import com.vallelix.util.PermissionUtil
import javax.inject.Inject

class CommentUiMappers @Inject constructor(private val commonMappers: CommonMappers) {
    /**
     * translation has a default of null, so callers can omit it, and translation is then left
     * null. A null restrictable gives isLocked = false and restrictionState OPEN. A null deletable
     * gives isParentCommentDeleted = false.
     */
    fun mapToUiModel(
        comment: CommentModel,
        deletable: DeletableModel?,
        networkResponse: NetworkResponse,
        showOriginalBody: Boolean,
        translation: TranslationModel? = null,
        restrictable: RestrictableModel.State?,
        featureToggleModel: FeatureToggleModel,
        pronoun: List<PronounsResponse.Options>?
    ) = with(commonMappers) {
        // Inside with(commonMappers), commonMappers is the receiver, so unqualified calls such as
        // timestamp, attachments, deletedText and reactions can resolve against it.
        CommentUiModel(
            eid = comment.eid,
            body = commonMappers.body(comment, showOriginalBody),
            authorName = comment.authorName?.fullName.orEmpty(),
            pronoun = commonMappers.pronoun(comment, pronoun, networkResponse, featureToggleModel),
            authorEid = comment.authorEid,
            authorAvatar = comment.authorAvatar,
            authorState = comment.authorState.toUiModel(),
            isExternalAuthor = comment.isExternalAuthor,
            isEdited = comment.isEdited,
            timeStamp = timestamp(comment),
            permissions = comment.permissions,
            hasOptions = comment.hasOptions(networkResponse),
            attachments = attachments(comment),
            deletedText = deletedText(comment),
            translation = translation?.let { commonMappers.translation(it) },
            isPostingFailed = comment.isPostingFailed,
            isLocked = restrictable?.isLocked ?: false,
            reactions = reactions(comment, featureToggleModel.separateCommentsAndReaction),
            numReplies = comment.numReplies,
            isParentCommentDeleted = deletable?.isDeleted ?: false,
            restrictionState = restrictable ?: RestrictableModel.State.OPEN,
            options = commonMappers.options(comment, networkResponse, featureToggleModel),
        )
    }

    private fun CommentModel.hasOptions(networkResponse: NetworkResponse): Boolean {
        // Because && binds tighter than ||, this reads as: any of cancel, edit or delete; or
        // edited; or (translations enabled and not deleted). A deleted comment with edit
        // permission therefore still has options. An undeleted, unedited comment with no such
        // permission has options only when isTranslationsEnabled is true; null counts as false.
        return PermissionUtil.hasAnyPermissions(permissions, "cancel", "edit", "delete") || isEdited || networkResponse.isTranslationsEnabled == true && !isDeleted
    }
}
