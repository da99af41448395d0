/*
 * Assembles a news message being composed from separate capability parts, forwarding each
 * interface's members to the part passed in for it through Kotlin class delegation. The id, type
 * and permissions are kept on this object. Every other property is read through its delegate each
 * time it is accessed. equals and hashCode cover the same seventeen properties, including the
 * news-only loseFormattingAcknowledged flag, so two instances built from different but equal parts
 * count as the same value.
 */
package com.vallelix.module.data.model.domain

import java.time.ZonedDateTime

class ComposeNewsModel(
    private val messageModel: MessageModel,
    private val hasTitleModel: HasTitleModel,
    private val hasBodyModel: HasBodyModel,
    private val hasHtmlBodyModel: HasHtmlBodyModel,
    private val hasRecipientsModel: HasRecipientsModel,
    private val hasAttachmentsModel: HasAttachmentsModel,
    private val hasUploadsModel: HasUploadsModel,
    private val acknowledgeableModel: AcknowledgeableModel,
    private val hasPublishDateModel: HasPublishDateModel,
    private val hasHeaderImageModel: HasHeaderImageModel,
    private val restrictableModel: RestrictableModel,
    val loseFormattingAcknowledged: Boolean,
) : MessageModel by messageModel,
    HasTitleModel by hasTitleModel,
    HasBodyModel by hasBodyModel,
    HasHtmlBodyModel by hasHtmlBodyModel,
    HasRecipientsModel by hasRecipientsModel,
    HasAttachmentsModel by hasAttachmentsModel,
    HasUploadsModel by hasUploadsModel,
    AcknowledgeableModel by acknowledgeableModel,
    HasPublishDateModel by hasPublishDateModel,
    HasHeaderImageModel by hasHeaderImageModel,
    RestrictableModel by restrictableModel {

    // Values are read once from messageModel at construction time.
    override val eid: String = messageModel.eid
    override val type: MessageModel.Type = messageModel.type
    override val permissions: String = messageModel.permissions

    /**
     * Compares property values rather than delegate identity, returning false at the first
     * property that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a ComposeTaskModel or any other MessageModel
        // never equals this one, even when their shared properties match.
        if (javaClass != other?.javaClass) return false

        // Smart cast that cannot fail here, because the class check above already passed.
        other as ComposeNewsModel

        if (eid != other.eid) return false
        if (type != other.type) return false
        if (permissions != other.permissions) return false
        if (title != other.title) return false
        if (body != other.body) return false
        if (mentions != other.mentions) return false
        if (numRecipients != other.numRecipients) return false
        if (recipients != other.recipients) return false
        if (attachments != other.attachments) return false
        if (uploads != other.uploads) return false
        if (isAcknowledgeable != other.isAcknowledgeable) return false
        if (publishAt != other.publishAt) return false
        if (headerImage != other.headerImage) return false
        if (headerEid != other.headerEid) return false
        if (restrictionState != other.restrictionState) return false
        if (htmlBody != other.htmlBody) return false
        // loseFormattingAcknowledged is the only compared value held directly by this class
        // instead of coming from a delegate.
        if (loseFormattingAcknowledged != other.loseFormattingAcknowledged) return false

        return true
    }

    /**
     * Mixes the same properties in the same order as equals, so equal instances hash alike; a
     * property added to one method must be added to the other. Each step multiplies by 31 and
     * wraps on Int overflow. For example, an eid hash of 1 and a type hash of 2 give 31 * 1 + 2 =
     * 33 after the type line.
     */
    override fun hashCode(): Int {
        var result = eid.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + permissions.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + mentions.hashCode()
        result = 31 * result + numRecipients.hashCode()
        result = 31 * result + recipients.hashCode()
        result = 31 * result + attachments.hashCode()
        result = 31 * result + uploads.hashCode()
        result = 31 * result + isAcknowledgeable.hashCode()
        // Nullable properties contribute 0 when absent.
        result = 31 * result + (publishAt?.hashCode() ?: 0)
        result = 31 * result + (headerImage?.hashCode() ?: 0)
        result = 31 * result + (headerEid?.hashCode() ?: 0)
        result = 31 * result + restrictionState.hashCode()
        result = 31 * result + (htmlBody?.hashCode() ?: 0)
        result = 31 * result + loseFormattingAcknowledged.hashCode()
        return result
    }
}
