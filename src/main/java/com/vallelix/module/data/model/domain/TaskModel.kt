/*
 * Combines fourteen capability interfaces into one task value through Kotlin class delegation.
 * Each interface's members are forwarded to the object passed in for it, except eid, type and
 * permissions, which are copied into fields when the task is constructed. Derived flags classify
 * the task from taskType, numRecipients and parentEid. Equality and hashing are computed over
 * property values, so tasks built from different delegate objects still compare equal when their
 * values match. fromLegacyMessage builds every delegate from a single MessageResponse.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

/**
 * None of the constructor parameters is exposed as a property, so a delegate can only be read back
 * through the interface members it implements.
 */
class TaskModel(
    messageModel: MessageModel,
    hasTitleModel: HasTitleModel,
    hasTaskModel: HasTaskModel,
    hasAuthorModel: HasAuthorModel,
    hasRecipientsModel: HasRecipientsModel,
    hasNumAttachmentsModel: HasNumAttachmentsModel,
    hasAttachmentsModel: HasAttachmentsModel,
    restrictableModel: RestrictableModel,
    dateModel: HasDateModel,
    hasBodyModel: HasBodyModel,
    hasMarkDownBodyModel: HasMarkDownBodyModel,
    hasTagsModel: HasTagsModel,
    hasParentModel: HasParentModel,
    hasParentNumRecipientsModel: HasParentNumRecipientsModel
) : MessageModel by messageModel,
    HasTitleModel by hasTitleModel,
    HasTaskModel by hasTaskModel,
    HasAuthorModel by hasAuthorModel,
    HasRecipientsModel by hasRecipientsModel,
    HasNumAttachmentsModel by hasNumAttachmentsModel,
    HasAttachmentsModel by hasAttachmentsModel,
    RestrictableModel by restrictableModel,
    HasDateModel by dateModel,
    HasBodyModel by hasBodyModel,
    HasMarkDownBodyModel by hasMarkDownBodyModel,
    HasTagsModel by hasTagsModel,
    HasParentModel by hasParentModel,
    HasParentNumRecipientsModel by hasParentNumRecipientsModel {

    // Read once from the message model at construction time
    override val eid: String = messageModel.eid
    override val type: MessageModel.Type = messageModel.type
    override val permissions: String = messageModel.permissions

    /**
     * True for a SHARED task with more than one recipient, or for any task that has a parent. For
     * example, a SHARED task with numRecipients 3 gives true, and a SHARED task with numRecipients
     * 1 and no parent gives false. A SPLIT task with a parentEid gives true through
     * isAssociatedTask.
     */
    val isMultipleRecipientsForGroupTask: Boolean
        get() = (numRecipients > 1 && taskType == HasTaskModel.Type.SHARED) || isAssociatedTask

    /**
     * Depends only on the parent id delegated to hasParentModel; a null parentEid means the task
     * has no parent.
     */
    val isAssociatedTask: Boolean
        get() = parentEid != null

    /**
     * A group task split into one task per member.
     */
    val isAssignedToGroup: Boolean
        get() = taskType == HasTaskModel.Type.SPLIT

    /**
     * A SHARED task makes both this flag and isAssignedToGroup false.
     */
    val isAssignedToIndividual: Boolean
        get() = taskType == HasTaskModel.Type.INDIVIDUAL

    /**
     * Compares values rather than delegate identity, so two tasks built from distinct delegate
     * objects are equal when every listed property matches, and nullable properties match when
     * both are null. Any property added here must also be added to hashCode, so that equal tasks
     * keep producing equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskModel) return false

        if (eid != other.eid) return false
        if (type != other.type) return false
        if (permissions != other.permissions) return false
        if (title != other.title) return false
        if (permissions != other.permissions) return false
        if (title != other.title) return false
        if (isCompleted != other.isCompleted) return false
        if (completedAt != other.completedAt) return false
        if (completedBy != other.completedBy) return false
        if (taskType != other.taskType) return false
        if (dueDate != other.dueDate) return false
        if (numCompleted != other.numCompleted) return false
        if (numAssignees != other.numAssignees) return false
        if (authorEid != other.authorEid) return false
        if (authorAvatar != other.authorAvatar) return false
        if (authorName != other.authorName) return false
        if (numRecipients != other.numRecipients) return false
        if (recipients != other.recipients) return false
        if (numAttachments != other.numAttachments) return false
        if (numFiles != other.numFiles) return false
        if (numImages != other.numImages) return false
        if (numVideos != other.numVideos) return false
        if (attachments != other.attachments) return false
        if (restrictionState != other.restrictionState) return false
        if (createdDate != other.createdDate) return false
        if (body != other.body) return false
        if (markdownBody != other.markdownBody) return false
        if (tags != other.tags) return false
        if (parentEid != other.parentEid) return false
        if (parentNumRecipients != other.parentNumRecipients) return false

        return true
    }

    /**
     * Folds in the same properties that equals compares, multiplying the running value by 31
     * before each addition, so the order of the lines changes the result. A null nullable property
     * adds 0. For example, eid hash h followed by type hash t gives 31*h + t, and overflow wraps
     * as ordinary Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = eid.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + permissions.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + isCompleted.hashCode()
        result = 31 * result + (completedAt?.hashCode() ?: 0)
        result = 31 * result + (completedBy?.hashCode() ?: 0)
        result = 31 * result + taskType.hashCode()
        result = 31 * result + (dueDate?.hashCode() ?: 0)
        result = 31 * result + numCompleted.hashCode()
        result = 31 * result + numAssignees.hashCode()
        result = 31 * result + (authorEid?.hashCode() ?: 0)
        result = 31 * result + authorAvatar.hashCode()
        result = 31 * result + (authorName?.hashCode() ?: 0)
        result = 31 * result + numRecipients.hashCode()
        result = 31 * result + recipients.hashCode()
        result = 31 * result + numAttachments.hashCode()
        result = 31 * result + numFiles.hashCode()
        result = 31 * result + numImages.hashCode()
        result = 31 * result + numVideos.hashCode()
        result = 31 * result + attachments.hashCode()
        result = 31 * result + restrictionState.hashCode()
        result = 31 * result + createdDate.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + markdownBody.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + (parentEid?.hashCode() ?: 0)
        result = 31 * result + (parentNumRecipients?.hashCode() ?: 0)

        return result
    }

    companion object {
        /**
         * Wraps the same MessageResponse in one legacy adapter per interface, so every delegated
         * member of the result reads from that single response. The eid, type and permissions
         * fields are then read from the LegacyMessageModel once, during construction.
         */
        fun fromLegacyMessage(message: MessageResponse): TaskModel =
            TaskModel(
                messageModel = LegacyMessageModel(message),
                hasTitleModel = LegacyHasTitleModel(message),
                hasTaskModel = LegacyHasTaskModel(message),
                hasAuthorModel = LegacyHasAuthorModel(message),
                hasRecipientsModel = LegacyHasRecipientsModel(message),
                hasNumAttachmentsModel = LegacyHasNumAttachmentsModel(message),
                hasAttachmentsModel = LegacyHasAttachmentsModel(message),
                restrictableModel = LegacyRestrictableModel(message),
                dateModel = LegacyHasDateModel(message),
                hasBodyModel = LegacyHasBodyModel(message),
                hasMarkDownBodyModel = LegacyHasMarkDownBodyModel(message),
                hasTagsModel = LegacyHasTagsModel(message),
                hasParentModel = LegacyHasParentModel(message),
                hasParentNumRecipientsModel = LegacyHasParentNumRecipientsModel(message)
            )
    }
}
