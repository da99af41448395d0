/*
 * Turns notification-setting domain values into localized strings and UI models for the settings
 * screens, and resolves every label through the Context it is given. mapNotificationSection and
 * mapNotificationModel hand their work to the private toTitle and toDescription overloads.
 * mapPrivacyLevel relies on the two PrivacyLevel extensions at the end. The Context is the only
 * state, so calls keep nothing between them and can run in any order. Labels that depend on a
 * group are chosen by LocalizedGroupType, and a null type gives an empty string wherever an else
 * branch catches it.
 */
package com.vallelix.ui.activities.settings.notification

import android.content.Context

import com.vallelix.module.data.model.api.response.DeviceResponse
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.module.data.model.domain.NotificationModel
import com.vallelix.usecase.model.notification.NotificationSettings

import nl.vallelix.talpabackstage.R

/**
 * The Context is used only for getString, so every returned string follows that Context's current
 * resource configuration, such as its locale.
 */
class NotificationSettingMapper(private val context: Context) {
    /**
     * The when has no else branch, so adding a SettingsScreen constant stops compilation until it
     * gets a title here. UPDATES, CONVERSATION, NETWORK, PUSH_NOTIFICATIONS, EMAIL and TASKS reuse
     * the same strings as the matching sections in toTitle, so change both places together.
     */
    fun mapScreenToTitle(screen: SettingsScreen): String =
        when (screen) {
            SettingsScreen.UPDATES -> context.getString(R.string.NOTIFICATION_PUSH_UPDATE_TILE)
            SettingsScreen.CONVERSATION -> context.getString(R.string.NOTIFICATION_CONVERSATIONS_UPDATE_TILE)
            SettingsScreen.NETWORK -> context.getString(R.string.NOTIFICATION_NETWORK_UPDATE_TILE)
            SettingsScreen.PUSH_NOTIFICATIONS -> context.getString(R.string.SETTINGS_NOTIFICATIONS_ITEM_PUSH_TITLE)
            SettingsScreen.NOTIFICATIONS -> context.getString(R.string.SETTINGS_NOTIFICATIONS_TITLE)
            SettingsScreen.EMAIL -> context.getString(R.string.SETTINGS_NOTIFICATIONS_ITEM_EMAIL_TITLE)
            SettingsScreen.TASKS -> context.getString(R.string.NOTIFICATION_PUSH_TASKS_TITLE)
        }

    /**
     * The section decides whether type matters, and type only matters for BUSINESS_UNITS and
     * DEPARTMENTS. For example, (DEPARTMENTS, TEAM) gives the team title and team description,
     * while (DEPARTMENTS, null) gives an empty title and an empty description.
     */
    fun mapNotificationSection(notificationSection: NotificationSection, type: LocalizedGroupType?) =
        NotificationSettingUiModel.NotificationSectionUiModel(
            type = notificationSection,
            title = toTitle(notificationSection, type),
            description = toDescription(notificationSection, type),
        )

    /**
     * The enabled flag is copied unchanged, and the title comes from the single-argument toTitle
     * overload that is keyed by NotificationItem.
     */
    fun mapNotificationModel(notificationModel: NotificationModel) =
        NotificationSettingUiModel.NotificationItemUiModel(
            type = notificationModel.notificationItem,
            isNotificationEnabled = notificationModel.enabled,
            title = toTitle(notificationModel.notificationItem),
        )

    /**
     * Every privacy level shares the same title. The level itself is converted twice, once to the
     * use-case enum and once to a description string. For example, HIGH becomes SHOW_NOTHING with
     * the PRIVACY_HIGH_TITLE text as its description.
     */
    fun mapPrivacyLevel(level: DeviceResponse.PrivacyLevel) = NotificationSettingUiModel.PrivacyLevelUiModel(
        privacyLevel = level.toUi(),
        title = context.getString(R.string.NOTIFICATION_SETTINGS_PRIVACY_TITLE),
        description = level.toDescription(),
    )

    /**
     * MY_BASIC_GROUPS_STRUCTURED always gets the plain group description, whatever groupType is.
     * Every other collection type falls through to groupType. For example,
     * (MY_BASIC_GROUPS_STRUCTURED, TEAM) gives the group description, but any other collection
     * type with TEAM gives the team description.
     */
    fun mapCollectionTypeToHeader(type: GroupsCollectionType, groupType: LocalizedGroupType?): String =
        when {
            type == GroupsCollectionType.MY_BASIC_GROUPS_STRUCTURED -> context.getString(R.string.NOTIFICATION_DESCRIPTION_group)
            else -> when (groupType) {
                LocalizedGroupType.BUSINESS_UNIT -> context.getString(R.string.NOTIFICATION_DESCRIPTION_business_unit)
                LocalizedGroupType.DEPARTMENT -> context.getString(R.string.NOTIFICATION_DESCRIPTION_department)
                LocalizedGroupType.LOCAL_DEPARTMENT -> context.getString(R.string.NOTIFICATION_DESCRIPTION_local_department)
                LocalizedGroupType.DIVISION -> context.getString(R.string.NOTIFICATION_DESCRIPTION_division)
                LocalizedGroupType.LOCATION -> context.getString(R.string.NOTIFICATION_DESCRIPTION_location)
                LocalizedGroupType.STORE -> context.getString(R.string.NOTIFICATION_DESCRIPTION_store)
                LocalizedGroupType.TEAM -> context.getString(R.string.NOTIFICATION_DESCRIPTION_team)
                LocalizedGroupType.REGION -> context.getString(R.string.NOTIFICATION_DESCRIPTION_region)
                else -> ""
            }
        }

    // Without a localized group type the page is about a plain group
    fun mapPageTitle(groupType: LocalizedGroupType?): String =
        when (groupType) {
            // This when has no else branch, so a new LocalizedGroupType constant breaks
            // compilation here first. The group-type lists in the other whens must then be
            // extended by hand, because their else branches would otherwise silently return an
            // empty string.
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
     * Each NotificationItem maps to exactly one string resource, and because the when is
     * exhaustive, a new item needs a title here before the code compiles. Some string keys differ
     * in wording from the item names, so check the resource key, not the constant name, when
     * changing a label.
     */
    private fun toTitle(item: NotificationItem): String =
        when (item) {
            NotificationItem.NEW_UPDATE_ON_PROFILE -> context.getString(R.string.NOTIFICATION_SETTINGS_NEW_UPDATES_PROFILE_TITLE)
            NotificationItem.NEW_UPDATE_ON_TIMELINE -> context.getString(R.string.NOTIFICATION_SETTINGS_NEW_UPDATES_TITLE)
            NotificationItem.NEW_COMMENT_ON_UPDATE -> context.getString(R.string.NOTIFICATION_SETTINGS_OWN_UPDATES_TITLE)
            NotificationItem.NEW_COMMENT_ON_COMMENT -> context.getString(R.string.NOTIFICATION_SETTINGS_OTHER_UPDATES_TITLE)
            NotificationItem.NEW_PRIVATE_MESSAGE -> context.getString(R.string.NOTIFICATION_SETTINGS_PRIVATE_MESSAGES_TITLE)
            NotificationItem.MENTION -> context.getString(R.string.NOTIFICATION_SETTINGS_MENTION_TITLE)
            NotificationItem.NEW_NEWS_ON_NETWORK -> context.getString(R.string.NOTIFICATION_SETTINGS_NEWS_TITLE)
            NotificationItem.NEW_INVITATION_FOR_GROUP -> context.getString(R.string.NOTIFICATION_SETTINGS_GROUP_INVITATION)
            NotificationItem.APPROVAL_OR_DENIAL_OF_GROUP_MEMBERSHIP_REQUEST -> context.getString(
                R.string.NOTIFICATION_SETTINGS_GROUP_APPROVE_DENIAL,
            )

            NotificationItem.ADDED_TO_OR_REMOVED_FROM_GROUP -> context.getString(R.string.NOTIFICATION_SETTINGS_GROUP_REMOVAL)
            NotificationItem.REQUEST_TO_JOIN_GROUP_I_MANAGE -> context.getString(R.string.NOTIFICATION_SETTINGS_GROUP_ADMIN_JOIN_REQUEST)
            NotificationItem.INVITATION_OR_CHANGES_ON_EVENT -> context.getString(R.string.NOTIFICATION_SETTINGS_EVENT_TITLE)
            NotificationItem.POLL_CHANGES -> context.getString(R.string.NOTIFICATION_SETTINGS_POLL_TITLE)
            NotificationItem.NEW_TASK_ASSIGNED -> context.getString(R.string.NOTIFICATION_SETTINGS_TASK_ASSIGNED)
            NotificationItem.TASK_IS_COMPLETED -> context.getString(R.string.NOTIFICATION_SETTINGS_TASK_COMPLETED)
        }

    /**
     * For BUSINESS_UNITS and DEPARTMENTS the title comes from the group type, not from the
     * section. (DEPARTMENTS, BUSINESS_UNIT) therefore shows the business unit title, and a null
     * type shows an empty string. Every other section ignores type entirely.
     */
    private fun toTitle(section: NotificationSection, type: LocalizedGroupType?): String =
        when (section) {
            NotificationSection.BUSINESS_UNITS, NotificationSection.DEPARTMENTS -> when (type) {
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
            // This is the same string that mapPageTitle returns for a null group type, so a page
            // for a plain group and its GROUPS section share a heading.
            NotificationSection.GROUPS -> context.getString(R.string.NOTIFICATION_TITLE_group)
            NotificationSection.UPDATES -> context.getString(R.string.NOTIFICATION_PUSH_UPDATE_TILE)
            NotificationSection.CONVERSATIONS -> context.getString(R.string.NOTIFICATION_CONVERSATIONS_UPDATE_TILE)
            NotificationSection.NETWORK -> context.getString(R.string.NOTIFICATION_NETWORK_UPDATE_TILE)
            NotificationSection.PUSH_NOTIFICATIONS -> context.getString(R.string.SETTINGS_NOTIFICATIONS_ITEM_PUSH_TITLE)
            NotificationSection.EMAIL_NOTIFICATIONS -> context.getString(R.string.SETTINGS_NOTIFICATIONS_ITEM_EMAIL_TITLE)
            NotificationSection.DND -> context.getString(R.string.SETTINGS_NOTIFICATIONS_ITEM_DND_TITLE)
            NotificationSection.TASKS -> context.getString(R.string.NOTIFICATION_PUSH_TASKS_TITLE)
        }

    /**
     * The structure mirrors the section overload of toTitle, so the two should be edited together.
     * The group-type texts are the same resources that mapCollectionTypeToHeader uses outside the
     * structured case, and the GROUPS text equals its structured header.
     */
    private fun toDescription(type: NotificationSection, groupType: LocalizedGroupType?): String =
        when (type) {
            NotificationSection.BUSINESS_UNITS, NotificationSection.DEPARTMENTS -> when (groupType) {
                LocalizedGroupType.BUSINESS_UNIT -> context.getString(R.string.NOTIFICATION_DESCRIPTION_business_unit)
                LocalizedGroupType.DEPARTMENT -> context.getString(R.string.NOTIFICATION_DESCRIPTION_department)
                LocalizedGroupType.LOCAL_DEPARTMENT -> context.getString(R.string.NOTIFICATION_DESCRIPTION_local_department)
                LocalizedGroupType.DIVISION -> context.getString(R.string.NOTIFICATION_DESCRIPTION_division)
                LocalizedGroupType.LOCATION -> context.getString(R.string.NOTIFICATION_DESCRIPTION_location)
                LocalizedGroupType.STORE -> context.getString(R.string.NOTIFICATION_DESCRIPTION_store)
                LocalizedGroupType.TEAM -> context.getString(R.string.NOTIFICATION_DESCRIPTION_team)
                LocalizedGroupType.REGION -> context.getString(R.string.NOTIFICATION_DESCRIPTION_region)
                else -> ""
            }
            NotificationSection.GROUPS -> context.getString(R.string.NOTIFICATION_DESCRIPTION_group)
            NotificationSection.UPDATES -> context.getString(R.string.NOTIFICATION_PUSH_UPDATE_DESCRIPTION)
            NotificationSection.CONVERSATIONS -> context.getString(R.string.NOTIFICATION_CONVERSATIONS_UPDATE_DESCRIPTION)
            NotificationSection.NETWORK -> context.getString(R.string.NOTIFICATION_NETWORK_UPDATE_DESCRIPTION)
            NotificationSection.PUSH_NOTIFICATIONS -> context.getString(R.string.SETTINGS_NOTIFICATIONS_ITEM_PUSH_DESCRIPTION)
            NotificationSection.EMAIL_NOTIFICATIONS -> context.getString(R.string.SETTINGS_NOTIFICATIONS_ITEM_EMAIL_DESCRIPTION)
            NotificationSection.DND -> context.getString(R.string.SETTINGS_NOTIFICATIONS_ITEM_DND_DESCRIPTION)
            NotificationSection.TASKS -> context.getString(R.string.NOTIFICATION_PUSH_TASKS_DESCRIPTION)
        }

    /**
     * The description reuses the PRIVACY_*_TITLE resources, one per level. The when is exhaustive
     * over all three levels, so no level can end up without text.
     */
    private fun DeviceResponse.PrivacyLevel.toDescription(): String =
        when (this) {
            DeviceResponse.PrivacyLevel.LOW -> context.getString(R.string.PRIVACY_LOW_TITLE)
            DeviceResponse.PrivacyLevel.MEDIUM -> context.getString(R.string.PRIVACY_MEDIUM_TITLE)
            DeviceResponse.PrivacyLevel.HIGH -> context.getString(R.string.PRIVACY_HIGH_TITLE)
        }

    /**
     * The mapping is one to one and ordered, so a higher API privacy level reveals less. LOW shows
     * everything, MEDIUM shows only the author, and HIGH shows nothing. A new API level needs a
     * matching use-case value here.
     */
    private fun DeviceResponse.PrivacyLevel.toUi() =
        when (this) {
            DeviceResponse.PrivacyLevel.LOW -> NotificationSettings.PrivacyLevel.SHOW_ALL
            DeviceResponse.PrivacyLevel.MEDIUM -> NotificationSettings.PrivacyLevel.SHOW_AUTHOR
            DeviceResponse.PrivacyLevel.HIGH -> NotificationSettings.PrivacyLevel.SHOW_NOTHING
        }
}
