package com.vallelix.module.data.model.domain

/**
 * A message in a conversation: a private message or an announcement about the conversation.
 */
class ConversationMessageModel(
    legacyMessage: MessageModel,
    legacyAuthor: HasAuthorModel,
    legacyBody: HasBodyModel,
    legacyAttachments: HasAttachmentsModel,
    legacyDate: HasDateModel,
    legacyAnnouncementType: HasAnnouncementTypeModel,
    legacyOriginator: HasOriginatorModel,
    legacyParticipants: HasParticipantsModel,
    val data: Data?
) : MessageModel by legacyMessage,
    HasAuthorModel by legacyAuthor,
    HasBodyModel by legacyBody,
    HasAttachmentsModel by legacyAttachments,
    HasDateModel by legacyDate,
    HasAnnouncementTypeModel by legacyAnnouncementType,
    HasOriginatorModel by legacyOriginator,
    HasParticipantsModel by legacyParticipants {

    override val eid: String = legacyMessage.eid
    override val type: MessageModel.Type = legacyMessage.type
    override val permissions: String = legacyMessage.permissions

    /**
     * What an announcement changed; null for a private message.
     */
    data class Data(
        val newTitle: String,
        val previousTitle: String,
        val newImageUrl: String?
    )
}
