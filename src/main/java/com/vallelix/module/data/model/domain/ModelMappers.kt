package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.ConversationResponse
import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.api.response.HasUserStateProps
import com.vallelix.module.data.model.api.response.MenuResponse
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.RecipientGroupResponse
import com.vallelix.module.data.model.api.response.TagResponse
import com.vallelix.module.data.model.api.response.UserResponse
import java.net.URI
import java.net.URLEncoder
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * groupType is resolved by a linear scan of GroupType values comparing their type code, and
 * GroupType.UNKNOWN is used when nothing matches. parent is mapped recursively by this same
 * function, so a chain of parent groups becomes a chain of models.
 */
fun GroupResponse.toModel(): GroupModel =
    GroupModel(
        eid = eid,
        type = type,
        description = description.orEmpty(),
        emblemThumbnailUrl = emblemThumbnailUrl.orEmpty(),
        defaultEmblemThumbnailUrl = defaultEmblemThumbnailUrl.orEmpty(),
        groupType = GroupType.values().firstOrNull { it.type == groupType } ?: GroupType.UNKNOWN,
        parent = parent?.toModel(),
        hasExternalMembers = hasExternalMembers,
        headerBackgroundUrl = headerBackgroundUrl.orEmpty(),
        isHidden = isHidden,
        name = name,
        numMembers = numMembers,
        endUserMetadata = endUserMetadata?.let {
            // Metadata is built only when the response carries it; otherwise the model's
            // endUserMetadata stays null.
            GroupModel.EndUserMetadata(
                permissions = it.permissions,
                role = it.role,
                notificationsEnabled = it.isNotificationsEnabled,
                isMember = it.isMember
            )
        }
    )

/**
 * Follows the GroupResponse mapping with fewer fields: there is no description, header, member
 * count or hidden flag, and the metadata has no notification setting. parent is mapped through its
 * own toModel.
 */
fun RecipientGroupResponse.toModel(): RecipientGroupModel =
    RecipientGroupModel(
        eid = eid,
        type = type,
        emblemThumbnailUrl = emblemThumbnailUrl.orEmpty(),
        defaultEmblemThumbnailUrl = defaultEmblemThumbnailUrl.orEmpty(),
        groupType = GroupType.values().firstOrNull { it.type == groupType } ?: GroupType.UNKNOWN,
        parent = parent?.toModel(),
        name = name,
        endUserMetadata = endUserMetadata?.let {
            RecipientGroupModel.EndUserMetadata(
                permissions = it.permissions,
                role = it.role,
                isMember = it.isMember
            )
        })

/**
 * A missing fullName becomes an empty string, while firstName and familyName stay null. If meta is
 * null, meta?.rsvp is null and the nullable-receiver fromLegacy turns it into UNSPECIFIED.
 */
fun UserResponse.toModel(): UserModel =
    UserModel(
        eid = eid,
        name = UserModel.Name(
            fullName = fullName.orEmpty(),
            firstName = name?.firstName,
            familyName = name?.familyName
        ),
        userState = mapUserState(this),
        avatarThumbnailUrl = avatarThumbnailUrl,
        jobTitle = jobTitle,
        isExternal = isExternal,
        meta = UserModel.Meta(response = meta?.rsvp.fromLegacy()),
        trackingConsent = when (trackingBehaviour) {
            // A null tracking behaviour means consent does not apply here, which is kept apart
            // from UNKNOWN, a value the response itself carries.
            null -> UserModel.TrackingConsent.NOT_APPLICABLE
            UserResponse.TrackingBehaviour.UNKNOWN -> UserModel.TrackingConsent.UNKNOWN
            UserResponse.TrackingBehaviour.ACCEPTED -> UserModel.TrackingConsent.ACCEPTED
            UserResponse.TrackingBehaviour.DECLINED -> UserModel.TrackingConsent.DECLINED
        },
        headerBackgroundUrl = headerBackgroundUrl,
        pronouns = PronounsModel(code = pronouns?.predefined, custom = pronouns?.custom)
    )

/**
 * An explicit state string wins whenever fromString recognises it. Only then does the deletion
 * flag decide, and it must be exactly true. For example, an absent state with isDeleted true gives
 * DELETED, while an absent state with isDeleted null gives ACTIVE.
 */
private fun mapUserState(props: HasUserStateProps): UserModel.UserState =
    UserModel.UserState.fromString(props.userState)
        ?: if (props.isDeleted() == true) UserModel.UserState.DELETED else UserModel.UserState.ACTIVE

/**
 * type uses the same scan-with-UNKNOWN fallback as the group mappers, but groupType goes through
 * GroupType.parse instead. The name comes from safeName rather than a raw name field.
 */
fun MessageResponse.Recipient.toModel(): RecipientModel =
    RecipientModel(
        eid = eid,
        type = RecipientModel.Type.values().firstOrNull { it.type == type }
            ?: RecipientModel.Type.UNKNOWN,
        name = safeName,
        parentName = parent?.name,
        thumbnailUrl = avatar,
        userState = mapUserState(this),
        groupType = GroupType.parse(groupType),
        parent = parent?.let {
            // The nested parent is built without userState, parentName or endUserMetadata, so
            // those keep their constructor defaults.
            RecipientModel(
                eid = parent.eid,
                type = RecipientModel.Type.values().firstOrNull { parentType ->
                    parentType.type == parent.type
                } ?: RecipientModel.Type.UNKNOWN,
                name = parent.name,
                groupType = GroupType.parse(parent.groupType)
            )
        },
        endUserMetadata = endUserMetaData?.let {
            // A missing permissions value becomes "" and a missing isMember becomes false. A
            // missing role stays null; otherwise it is parsed by GroupRole.fromString.
            RecipientModel.EndUserMetadata(
                permissions = it.permissions ?: "",
                role = it.role?.let { role -> GroupRole.fromString(role) },
                isMember = it.isMember ?: false
            )
        }
    )

// Returns the first recipient together with the task completion user and date
fun MessageResponse.toTaskGroupRecipientModel(): RecipientModel =
    checkNotNull(embedded?.recipients) { "toTaskGroupRecipientModel() was called but recipients is null!" }
        .first()
        .toModel()
        .copy(
            completedBy = embedded?.completedBy?.toModel(),
            completedAt = completedAt
        )

/**
 * Each function maps one to one, so the output keeps the input's length and order. Unlike
 * fromLegacy, the message type is not checked first.
 */
fun List<MessageResponse>.toNewsModelList(): List<NewsModel> = map(NewsModel::fromLegacyMessage)
fun List<MessageResponse>.toEventModelList(): List<EventModel> = map(EventModel::fromLegacyMessage)
fun List<MessageResponse>.toTasksModelList(): List<TaskModel> = map(TaskModel::fromLegacyMessage)

/**
 * Returns null for UNKNOWN items and for apps or pages without an eid, so callers must handle
 * null. Every branch resolves menuEntryType the same way, and a missing item name gives UNKNOWN.
 */
fun MenuResponse.MenuItem.toDomainModel(shouldUseNewPushRoute: Boolean): MenuItemModel? {
    return when (type) {
        MenuResponse.MenuItem.MenuType.UNKNOWN -> null

        MenuResponse.MenuItem.MenuType.FEATURE -> MenuItemModel.Feature(
            uri = toNavigateSchemeURI(context.uri),
            title = context.title,
            icon = context.icon.toIconModel(),
            menuEntryType =
            context.itemName?.getMenuItemTypeFromName() ?: MenuItemEntryType.UNKNOWN
        )

        MenuResponse.MenuItem.MenuType.APP -> {
            // Apps without an eid are skipped
            MenuItemModel.App(
                eid = context.eid ?: return null,
                uri = toNavigateSchemeURI(context.uri),
                title = context.title,
                icon = context.icon.toIconModel(),
                menuEntryType =
                context.itemName?.getMenuItemTypeFromName() ?: MenuItemEntryType.UNKNOWN
            )
        }

        MenuResponse.MenuItem.MenuType.PAGE -> {
            // Pages without an eid are skipped
            val pageEid = context.eid ?: return null
            val uri =
                if (shouldUseNewPushRoute) toPageNavigationSchemeURI(context.uri, pageEid) else context.uri

            MenuItemModel.Page(
                uri = uri,
                title = context.title,
                icon = context.icon.toIconModel(),
                menuEntryType =
                context.itemName?.getMenuItemTypeFromName() ?: MenuItemEntryType.UNKNOWN
            )
        }

        MenuResponse.MenuItem.MenuType.LINK -> {
            val uri =
                if (context.uri.scheme.isNullOrEmpty()) URI("https://${context.uri}") else context.uri

            // URLEncoder does form encoding, which turns spaces into "+". Replacing "+" with "%20"
            // afterwards gives percent-encoding, so a title "My Links" is sent as My%20Links. A
            // literal plus in the input was already encoded as %2B, so it is untouched. The route
            // is a literal string and does not use the constants below.
            if (context.isInternalLink) {
                MenuItemModel.InternalLink(
                    uri = URI(
                        "navigate://app.example/links/?redirect=${URLEncoder.encode(uri.toString(), "UTF-8").replace("+", "%20")}&title=${URLEncoder.encode(context.title, "UTF-8").replace("+", "%20")}"
                    ),
                    title = context.title,
                    icon = context.icon.toIconModel(),
                    menuEntryType =
                    context.itemName?.getMenuItemTypeFromName() ?: MenuItemEntryType.UNKNOWN
                )
            } else {
                // External links keep the resolved URI, which only has https added when the scheme
                // was missing.
                MenuItemModel.ExternalLink(
                    uri = uri,
                    title = context.title,
                    icon = context.icon.toIconModel(),
                    menuEntryType =
                    context.itemName?.getMenuItemTypeFromName() ?: MenuItemEntryType.UNKNOWN
                )
            }
        }
    }
}

/**
 * Both timestamps are placed in the device's default time zone, so the same instant can show
 * different local times on different devices.
 */
fun ConversationResponse.toModel(activeUser: UserModel): ConversationModel =
    ConversationModel(
        eid = eid,
        started = ZonedDateTime.ofInstant(started.toInstant(), ZoneId.systemDefault()),
        lastUpdated = ZonedDateTime.ofInstant(lastUpdated.toInstant(), ZoneId.systemDefault()),
        numUnreadMessages = numUnreadMessages,
        details = when (conversationType) {
            ConversationResponse.ConversationType.ONE_ON_ONE -> {
                // The other user is the first participant whose eid differs from the active
                // user's. first throws NoSuchElementException when no such participant exists, for
                // example when the list holds only the active user.
                with(embedded.participants.first { it.eid != activeUser.eid }) {
                    ConversationModel.ConversationDetail.Single(
                        otherUserEid = eid,
                        otherUserDisplayName = fullName,
                        otherUserStateModel = mapUserState(this),
                    )
                }
            }

            // Group details come from the conversation's own fields, not from its participants.
            ConversationResponse.ConversationType.GROUP -> {
                ConversationModel.ConversationDetail.Group(
                    title = title,
                    iconThumbnailUrl = iconThumbnailUrl,
                    numParticipants = numParticipants
                )
            }
        },
        participants = embedded.participants.map(UserResponse::toModel),
        lastMessage = embedded.lastMessage?.toModel(),
    )

/**
 * Every legacy wrapper is built from the same response object. data exists only when
 * conversationData is present; null titles become empty strings, while the image URL stays
 * nullable.
 */
fun MessageResponse.toModel(): ConversationMessageModel =
    ConversationMessageModel(
        legacyMessage = LegacyMessageModel(this),
        legacyAuthor = LegacyHasAuthorModel(this),
        legacyBody = LegacyHasBodyModel(this),
        legacyAttachments = LegacyHasAttachmentsModel(this),
        legacyDate = LegacyHasDateModel(this),
        legacyAnnouncementType = LegacyHasAnnouncementTypeModel(this),
        legacyOriginator = LegacyHasOriginatorModel(this),
        legacyParticipants = LegacyHasParticipantsModel(this),
        data = conversationData?.let {
            ConversationMessageModel.Data(
                newTitle = it.newTitle.orEmpty(),
                previousTitle = it.previousTitle.orEmpty(),
                newImageUrl = it.iconThumbnailUrl,
            )
        },
    )

/**
 * Only TASKS and JOURNEYS have a matching entry type; every other name maps to UNKNOWN.
 */
private fun MenuResponse.MenuItemName.getMenuItemTypeFromName(): MenuItemEntryType =
    when (this) {
        MenuResponse.MenuItemName.TASKS -> MenuItemEntryType.TASKS
        MenuResponse.MenuItemName.JOURNEYS -> MenuItemEntryType.JOURNEYS
        else -> MenuItemEntryType.UNKNOWN
    }

/**
 * Copies name, unicode and url across without changes.
 */
fun MenuResponse.MenuIcon.toIconModel(): IconModel =
    IconModel(name = name, unicode = unicode, url = url)

/**
 * Uses the four-argument URI constructor, so any query, port or user info in the source URI is
 * dropped.
 */
private fun toNavigateSchemeURI(uri: URI): URI =
    URI(NAVIGATION_SCHEME, NAVIGATION_SCHEME_HOST, uri.path, uri.fragment)

// Builds the '/page/:eid' route on the navigation scheme host
private fun toPageNavigationSchemeURI(uri: URI, pageEid: String): URI =
    URI(NAVIGATION_SCHEME, "$NAVIGATION_SCHEME_HOST/page/$pageEid", null, null)

/**
 * A missing answer counts as not answered.
 */
fun MessageResponse.RsvpStatus?.fromLegacy(): HasEventModel.EventResponse = when (this) {
    MessageResponse.RsvpStatus.YES -> HasEventModel.EventResponse.ATTEND
    MessageResponse.RsvpStatus.MAYBE -> HasEventModel.EventResponse.MAYBE
    MessageResponse.RsvpStatus.NO -> HasEventModel.EventResponse.DECLINE
    MessageResponse.RsvpStatus.UNSPECIFIED, null -> HasEventModel.EventResponse.UNSPECIFIED
}

/**
 * Maps a stored message to the domain model of its type; null for a type without one.
 */
fun MessageResponse.fromLegacy(): MessageModel? =
    when (messageType) {
        "update" -> UpdateModel.fromLegacyMessage(this)
        "news" -> NewsModel.fromLegacyMessage(this)
        "poll" -> PollModel.fromLegacyMessage(this)
        "task" -> TaskModel.fromLegacyMessage(this)
        "event" -> EventModel.fromLegacyMessage(this)
        "page_fake" -> PageModel.fromLegacyMessage(this)
        "comment" -> CommentModel.fromLegacyMessage(this)
        "app_update" -> AppUpdateModel.fromLegacyMessage(this)
        else -> null
    }

fun List<TagResponse>.toTagModelList(): List<TagModel> = map { TagResponse.toDomain(it) }

/**
 * These constants feed both navigate-URI builders, so changing them moves every feature, app and
 * page route.
 */
private const val NAVIGATION_SCHEME = "navigate"
private const val NAVIGATION_SCHEME_HOST = "app.example"
