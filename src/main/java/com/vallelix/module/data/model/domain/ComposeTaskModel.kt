/*
 * Assembles a task message being composed from separate parts, forwarding each capability
 * interface to its own component through Kotlin class delegation. Compared with the news model, it
 * has a markdown body, task type, due date and tags, and lacks the header image, publish date and
 * restriction parts. The id, type and permissions are copied once on construction, while other
 * properties come from the delegates on each access. equals and hashCode use the same thirteen
 * properties.
 */
package com.vallelix.module.data.model.domain

class ComposeTaskModel(
    private val messageModel: MessageModel,
    private val hasTitleModel: HasTitleModel,
    private val hasBodyModel: HasBodyModel,
    private val hasMarkDownBodyModel: HasMarkDownBodyModel,
    private val hasTaskModel: HasTaskModel,
    private val hasRecipientsModel: HasRecipientsModel,
    private val hasAttachmentsModel: HasAttachmentsModel,
    private val hasTagsModel: HasTagsModel,
    private val hasUploadsModel: HasUploadsModel,
) : MessageModel by messageModel,
    HasTitleModel by hasTitleModel,
    HasBodyModel by hasBodyModel,
    HasMarkDownBodyModel by hasMarkDownBodyModel,
    HasTaskModel by hasTaskModel,
    HasRecipientsModel by hasRecipientsModel,
    HasAttachmentsModel by hasAttachmentsModel,
    HasTagsModel by hasTagsModel,
    HasUploadsModel by hasUploadsModel {

    // Values are read once from messageModel at construction time.
    override val eid: String = messageModel.eid
    override val type: MessageModel.Type = messageModel.type
    override val permissions: String = messageModel.permissions

    /**
     * Value equality across all thirteen properties. The exact-class check keeps a
     * ComposeNewsModel with matching shared fields from comparing equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ComposeTaskModel

        if (eid != other.eid) return false
        if (type != other.type) return false
        if (permissions != other.permissions) return false
        if (title != other.title) return false
        if (body != other.body) return false
        if (markdownBody != other.markdownBody) return false
        if (taskType != other.taskType) return false
        if (dueDate != other.dueDate) return false
        if (numRecipients != other.numRecipients) return false
        if (recipients != other.recipients) return false
        if (attachments != other.attachments) return false
        if (tags != other.tags) return false
        if (uploads != other.uploads) return false

        return true
    }

    /**
     * Kept in step with equals so that equal tasks hash alike, folding each value in as result *
     * 31 plus its hash.
     */
    override fun hashCode(): Int {
        var result = eid.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + permissions.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + markdownBody.hashCode()
        result = 31 * result + taskType.hashCode()
        // dueDate is the only property treated as nullable here, and it contributes 0 when absent.
        result = 31 * result + (dueDate?.hashCode() ?: 0)
        result = 31 * result + numRecipients.hashCode()
        result = 31 * result + recipients.hashCode()
        result = 31 * result + attachments.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + uploads.hashCode()
        return result
    }
}
