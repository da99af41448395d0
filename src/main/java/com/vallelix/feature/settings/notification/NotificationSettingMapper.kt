/*
 * Converts notification-settings domain values into localized strings and UI models for the
 * settings screens, reading every string from resources through the injected Context. Each public
 * function is a single lookup. It maps a screen to its title, a section plus an optional group
 * type to a title and subtitle, a notification item plus its enabled flag to a row, and a device
 * privacy level to a UI privacy option with a label. Private extension functions hold the per-enum
 * tables, so the public functions only assemble models. No state is kept besides the Context, so
 * the functions can be called in any order.
 */
package com.vallelix.feature.settings.notification

import android.content.Context
import com.vallelix.feature.settings.notification.NotificationSettingUiModel.NotificationItemUiModel
import com.vallelix.feature.settings.notification.NotificationSettingUiModel.NotificationSectionUiModel
import com.vallelix.feature.settings.notification.NotificationSettingUiModel.PrivacyLevelUiModel
import com.vallelix.module.data.model.api.response.DeviceResponse
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.module.data.model.domain.NotificationModel
import com.vallelix.usecase.model.notification.NotificationSettings
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

/**
 * The only dependency is the Context. Strings are resolved on every call rather than cached, so
 * each result reflects that Context's resources at the moment of the call.
 */
class NotificationSettingMapper @Inject constructor(
    private val context: Context
) {

    /**
     * This when is used as an expression with no else branch, so it must cover every
     * SettingsScreen value. Adding a value breaks compilation until it is given a title here.
     */
    fun mapScreenToTitle(screen: SettingsScreen) =
        when (screen) {
            SettingsScreen.UPDATES -> context.getString(R.string.NOTIFICATION_PUSH_UPDATE_TILE)
            // The push and email variants of conversations share one title, and so do the two task
            // screens below. Only the section descriptions tell them apart.
            SettingsScreen.CONVERSATION_PUSH_NOTIFICATIONS,
            SettingsScreen.CONVERSATION_EMAIL -> context.getString(R.string.NOTIFICATION_CONVERSATIONS_UPDATE_TILE)
            SettingsScreen.NETWORK -> context.getString(R.string.NOTIFICATION_NETWORK_UPDATE_TILE)
            SettingsScreen.PUSH_NOTIFICATIONS -> context.getString(R.string.SETTINGS_NOTIFICATIONS_ITEM_PUSH_TITLE)
            SettingsScreen.NOTIFICATIONS -> context.getString(R.string.SETTINGS_NOTIFICATIONS_TITLE)
            SettingsScreen.EMAIL -> context.getString(R.string.SETTINGS_NOTIFICATIONS_ITEM_EMAIL_TITLE)
            SettingsScreen.TASKS_PUSH_NOTIFICATIONS,
            SettingsScreen.TASKS_EMAIL -> context.getString(R.string.NOTIFICATION_PUSH_TASKS_TITLE)
            SettingsScreen.JOURNEYS -> context.getString(R.string.JOURNEYS_TITLE)
        }

    /**
     * The title and subtitle come from the same section and type. The type only matters for
     * BUSINESS_UNITS and DEPARTMENTS: DEPARTMENTS with STORE yields the store title and store
     * description. With a null type, both strings are empty.
     */
    fun mapNotificationSection(notificationSection: NotificationSection, type: LocalizedGroupType?) =
        NotificationSectionUiModel(
            type = notificationSection,
            title = notificationSection.toTitle(type),
            subTitle = notificationSection.toDescription(type)
        )

    /**
     * The label is derived from the item alone. The enabled flag is copied unchanged, and the item
     * itself travels with the UI model next to its label.
     */
    fun mapNotificationModel(notificationModel: NotificationModel) =
        NotificationItemUiModel(
            item = notificationModel.notificationItem,
            enabled = notificationModel.enabled,
            text = notificationModel.notificationItem.toTitle()
        )

    /**
     * The level and its label both come from the same response value, while the title is fixed.
     * For example, MEDIUM gives SHOW_AUTHOR with the medium privacy label.
     */
    fun mapPrivacyLevel(level: DeviceResponse.PrivacyLevel) =
        PrivacyLevelUiModel(
            level = level.toUi(),
            title = context.getString(R.string.NOTIFICATION_SETTINGS_PRIVACY_TITLE),
            levelText = level.toDescription()
        )

    /**
     * MY_BASIC_GROUPS_STRUCTURED takes priority, and the group type is then ignored. Any other
     * collection type picks its header by group type.
     */
    fun mapCollectionTypeToHeader(collectionType: GroupsCollectionType, groupType: LocalizedGroupType?) =
        if (collectionType == GroupsCollectionType.MY_BASIC_GROUPS_STRUCTURED) {
            context.getString(R.string.NOTIFICATION_DESCRIPTION_group)
        } else {
            // A null group type, or one not listed below, falls to the else branch and yields an
            // empty header rather than the generic group text.
            when (groupType) {
                LocalizedGroupType.BUSINESS_UNIT ->
                    context.getString(R.string.NOTIFICATION_DESCRIPTION_business_unit)

                LocalizedGroupType.DEPARTMENT ->
                    context.getString(R.string.NOTIFICATION_DESCRIPTION_department)

                LocalizedGroupType.LOCAL_DEPARTMENT ->
                    context.getString(R.string.NOTIFICATION_DESCRIPTION_local_department)

                LocalizedGroupType.DIVISION ->
                    context.getString(R.string.NOTIFICATION_DESCRIPTION_division)

                LocalizedGroupType.LOCATION ->
                    context.getString(R.string.NOTIFICATION_DESCRIPTION_location)

                LocalizedGroupType.STORE ->
                    context.getString(R.string.NOTIFICATION_DESCRIPTION_store)

                LocalizedGroupType.TEAM ->
                    context.getString(R.string.NOTIFICATION_DESCRIPTION_team)

                LocalizedGroupType.REGION ->
                    context.getString(R.string.NOTIFICATION_DESCRIPTION_region)

                else -> ""
            }
        }

    /**
     * Unlike mapCollectionTypeToHeader, a null type here yields the generic group title instead of
     * an empty string. There is no else branch, so each LocalizedGroupType value must appear, and
     * adding one breaks compilation until it is handled.
     */
    fun mapPageTitle(groupType: LocalizedGroupType?) =
        when (groupType) {
            null -> context.getString(R.string.NOTIFICATION_TITLE_group)
            LocalizedGroupType.BUSINESS_UNIT -> context.getString(R.string.NOTIFICATION_TITLE_business_unit)
            LocalizedGroupType.DEPARTMENT -> context.getString(R.string.NOTIFICATION_TITLE_department)
            LocalizedGroupType.LOCAL_DEPARTMENT -> context.getString(R.string.NOTIFICATION_TITLE_local_department)
            LocalizedGroupType.DIVISION -> context.getString(R.string.NOTIFICATION_TITLE_division)
            LocalizedGroupType.LOCATION -> context.getString(R.string.NOTIFICATION_TITLE_location)
            LocalizedGroupType.STORE -> context.getString(R.string.NOTIFICATION_TITLE_store)
            LocalizedGroupType.TEAM -> context.getString(R.string.NOTIFICATION_TITLE_team)
            LocalizedGroupType.REGION -> context.getString(R.string.NOTIFICATION_TITLE_region)
        }

    /**
     * Gives one label per NotificationItem. The when has no else branch, so a new item cannot
     * compile without its own string.
     */
    private fun NotificationItem.toTitle() =
        when (this) {
            NotificationItem.NEW_UPDATE_ON_PROFILE ->
                context.getString(R.string.NOTIFICATION_SETTINGS_NEW_UPDATES_PROFILE_TITLE)

            NotificationItem.NEW_UPDATE_ON_TIMELINE ->
                context.getString(R.string.NOTIFICATION_SETTINGS_NEW_UPDATES_TITLE)

            // Comments on an update and comments on a comment use the own-updates and
            // other-updates strings respectively.
            NotificationItem.NEW_COMMENT_ON_UPDATE ->
                context.getString(R.string.NOTIFICATION_SETTINGS_OWN_UPDATES_TITLE)

            NotificationItem.NEW_COMMENT_ON_COMMENT ->
                context.getString(R.string.NOTIFICATION_SETTINGS_OTHER_UPDATES_TITLE)

            NotificationItem.NEW_REPLY_IN_THREAD ->
                context.getString(R.string.NOTIFICATION_SETTINGS_NEW_REPLY_IN_THREAD)

            NotificationItem.NEW_REPLY_IN_UPDATE ->
                context.getString(R.string.NOTIFICATION_SETTINGS_NEW_REPLY_IN_UPDATE)

            NotificationItem.NEW_PRIVATE_MESSAGE ->
                context.getString(R.string.NOTIFICATION_SETTINGS_PRIVATE_MESSAGES_TITLE)

            NotificationItem.MENTION ->
                context.getString(R.string.NOTIFICATION_SETTINGS_MENTION_TITLE)

            NotificationItem.NEW_NEWS_ON_NETWORK ->
                context.getString(R.string.NOTIFICATION_SETTINGS_NEWS_TITLE)

            NotificationItem.NEW_INVITATION_FOR_GROUP ->
                context.getString(R.string.NOTIFICATION_SETTINGS_GROUP_INVITATION)

            NotificationItem.APPROVAL_OR_DENIAL_OF_GROUP_MEMBERSHIP_REQUEST ->
                context.getString(R.string.NOTIFICATION_SETTINGS_GROUP_APPROVE_DENIAL)

            NotificationItem.ADDED_TO_OR_REMOVED_FROM_GROUP ->
                context.getString(R.string.NOTIFICATION_SETTINGS_GROUP_REMOVAL)

            NotificationItem.REQUEST_TO_JOIN_GROUP_I_MANAGE ->
                context.getString(R.string.NOTIFICATION_SETTINGS_GROUP_ADMIN_JOIN_REQUEST)

            NotificationItem.INVITATION_OR_CHANGES_ON_EVENT ->
                context.getString(R.string.NOTIFICATION_SETTINGS_EVENT_TITLE)

            NotificationItem.POLL_CHANGES ->
                context.getString(R.string.NOTIFICATION_SETTINGS_POLL_TITLE)

            NotificationItem.NEW_TASK_ASSIGNED ->
                context.getString(R.string.NOTIFICATION_SETTINGS_TASK_ASSIGNED)

            NotificationItem.TASK_IS_COMPLETED ->
                context.getString(R.string.NOTIFICATION_SETTINGS_TASK_COMPLETED)

            NotificationItem.TASK_OVERDUE ->
                context.getString(R.string.NOTIFICATION_SETTINGS_TASK_OVERDUE)

            NotificationItem.TASK_OVERDUE_REMINDER ->
                context.getString(R.string.NOTIFICATION_SETTINGS_TASK_REMINDER)

            NotificationItem.JOURNEY_ENROLLMENT ->
                context.getString(R.string.NOTIFICATION_SETTINGS_JOURNEY_ASSIGNED)
        }

    /**
     * BUSINESS_UNITS and DEPARTMENTS are titled by the group type, not by the section itself. For
     * example, BUSINESS_UNITS with TEAM gets the team title. These are the same strings
     * mapPageTitle uses, except that null here gives an empty string.
     */
    private fun NotificationSection.toTitle(type: LocalizedGroupType?) =
        when (this) {
            NotificationSection.BUSINESS_UNITS,
            NotificationSection.DEPARTMENTS -> when (type) {
                LocalizedGroupType.BUSINESS_UNIT -> context.getString(R.string.NOTIFICATION_TITLE_business_unit)
                LocalizedGroupType.DEPARTMENT -> context.getString(R.string.NOTIFICATION_TITLE_department)
                LocalizedGroupType.LOCAL_DEPARTMENT -> context.getString(R.string.NOTIFICATION_TITLE_local_department)
                LocalizedGroupType.DIVISION -> context.getString(R.string.NOTIFICATION_TITLE_division)
                LocalizedGroupType.LOCATION -> context.getString(R.string.NOTIFICATION_TITLE_location)
                LocalizedGroupType.STORE -> context.getString(R.string.NOTIFICATION_TITLE_store)
                LocalizedGroupType.TEAM -> context.getString(R.string.NOTIFICATION_TITLE_team)
                LocalizedGroupType.REGION -> context.getString(R.string.NOTIFICATION_TITLE_region)
                else -> ""
            }

            // GROUPS always uses the generic group title, whatever type is passed.
            NotificationSection.GROUPS -> context.getString(R.string.NOTIFICATION_TITLE_group)
            NotificationSection.UPDATES -> context.getString(R.string.NOTIFICATION_PUSH_UPDATE_TILE)
            NotificationSection.CONVERSATIONS_PUSH_NOTIFICATIONS,
            NotificationSection.CONVERSATIONS_EMAIL ->
                context.getString(R.string.NOTIFICATION_CONVERSATIONS_UPDATE_TILE)

            NotificationSection.NETWORK -> context.getString(R.string.NOTIFICATION_NETWORK_UPDATE_TILE)
            NotificationSection.PUSH_NOTIFICATIONS -> context.getString(R.string.SETTINGS_NOTIFICATIONS_ITEM_PUSH_TITLE)
            NotificationSection.EMAIL_NOTIFICATIONS -> context.getString(R.string.SETTINGS_NOTIFICATIONS_ITEM_EMAIL_TITLE)
            NotificationSection.DND -> context.getString(R.string.SETTINGS_NOTIFICATIONS_ITEM_DND_TITLE)
            // Task push and task email share a title here, but toDescription gives them different
            // subtitles.
            NotificationSection.TASKS_PUSH_NOTIFICATIONS,
            NotificationSection.TASKS_EMAIL ->
                context.getString(R.string.NOTIFICATION_PUSH_TASKS_TITLE)

            NotificationSection.JOURNEYS -> context.getString(R.string.JOURNEYS_TITLE)
            NotificationSection.DIAGNOSTICS -> context.getString(R.string.PUSH_NOTIFICATION_DIAGNOSTIC)
        }

    /**
     * This follows the same branching as toTitle, so a section's subtitle always pairs with its
     * title. For example, DEPARTMENTS with REGION gives the region title and the region
     * description.
     */
    private fun NotificationSection.toDescription(type: LocalizedGroupType?) =
        when (this) {
            NotificationSection.BUSINESS_UNITS,
            NotificationSection.DEPARTMENTS -> when (type) {
                LocalizedGroupType.BUSINESS_UNIT ->
                    context.getString(R.string.NOTIFICATION_DESCRIPTION_business_unit)

                LocalizedGroupType.DEPARTMENT ->
                    context.getString(R.string.NOTIFICATION_DESCRIPTION_department)

                LocalizedGroupType.LOCAL_DEPARTMENT ->
                    context.getString(R.string.NOTIFICATION_DESCRIPTION_local_department)

                LocalizedGroupType.DIVISION ->
                    context.getString(R.string.NOTIFICATION_DESCRIPTION_division)

                LocalizedGroupType.LOCATION ->
                    context.getString(R.string.NOTIFICATION_DESCRIPTION_location)

                LocalizedGroupType.STORE ->
                    context.getString(R.string.NOTIFICATION_DESCRIPTION_store)

                LocalizedGroupType.TEAM ->
                    context.getString(R.string.NOTIFICATION_DESCRIPTION_team)

                LocalizedGroupType.REGION ->
                    context.getString(R.string.NOTIFICATION_DESCRIPTION_region)

                else -> ""
            }

            // GROUPS uses the same group description that mapCollectionTypeToHeader returns for
            // MY_BASIC_GROUPS_STRUCTURED.
            NotificationSection.GROUPS -> context.getString(R.string.NOTIFICATION_DESCRIPTION_group)

            NotificationSection.UPDATES -> context.getString(R.string.NOTIFICATION_PUSH_UPDATE_DESCRIPTION)
            NotificationSection.CONVERSATIONS_EMAIL,
            NotificationSection.CONVERSATIONS_PUSH_NOTIFICATIONS ->
                context.getString(R.string.NOTIFICATION_CONVERSATIONS_UPDATE_DESCRIPTION)

            NotificationSection.NETWORK -> context.getString(R.string.NOTIFICATION_NETWORK_UPDATE_DESCRIPTION)
            NotificationSection.PUSH_NOTIFICATIONS -> context.getString(R.string.SETTINGS_NOTIFICATIONS_ITEM_PUSH_DESCRIPTION)
            NotificationSection.EMAIL_NOTIFICATIONS -> context.getString(R.string.SETTINGS_NOTIFICATIONS_ITEM_EMAIL_DESCRIPTION)
            NotificationSection.DND -> context.getString(R.string.SETTINGS_NOTIFICATIONS_ITEM_DND_DESCRIPTION)
            // The task sections are the only paired sections whose descriptions differ: push and
            // email each have their own string.
            NotificationSection.TASKS_PUSH_NOTIFICATIONS ->
                context.getString(R.string.NOTIFICATION_PUSH_TASKS_DESCRIPTION)

            NotificationSection.TASKS_EMAIL ->
                context.getString(R.string.NOTIFICATION_EMAIL_TASKS_COMPLETED_DESCRIPTION)

            NotificationSection.JOURNEYS ->
                context.getString(R.string.NOTIFICATION_PUSH_JOURNEYS_DESCRIPTION)

            // The diagnostics section uses a test-push string as its subtitle.
            NotificationSection.DIAGNOSTICS ->
                context.getString(R.string.TEST_PUSH_NOTIFICATION_SETTINGS)
        }

    /**
     * Produces the label shown under the privacy title, one string per level. The when has no else
     * branch, so a new level must be added here.
     */
    private fun DeviceResponse.PrivacyLevel.toDescription() =
        when (this) {
            DeviceResponse.PrivacyLevel.LOW -> context.getString(R.string.PRIVACY_LOW_TITLE)
            DeviceResponse.PrivacyLevel.MEDIUM -> context.getString(R.string.PRIVACY_MEDIUM_TITLE)
            DeviceResponse.PrivacyLevel.HIGH -> context.getString(R.string.PRIVACY_HIGH_TITLE)
        }

    /**
     * The mapping runs in opposite directions: the lowest privacy level shows all notification
     * content, and the highest shows nothing. For example, HIGH becomes SHOW_NOTHING.
     */
    private fun DeviceResponse.PrivacyLevel.toUi() =
        when (this) {
            DeviceResponse.PrivacyLevel.LOW -> NotificationSettings.PrivacyLevel.SHOW_ALL
            DeviceResponse.PrivacyLevel.MEDIUM -> NotificationSettings.PrivacyLevel.SHOW_AUTHOR
            DeviceResponse.PrivacyLevel.HIGH -> NotificationSettings.PrivacyLevel.SHOW_NOTHING
        }
}
