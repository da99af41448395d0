/*
 * Holds the server's feature-flag response as one immutable set of on/off switches, filled by Gson
 * from a JSON object. Each constructor property takes its value from the JSON key in its
 * @SerializedName annotation, so parsing depends on the annotation string and not on the Kotlin
 * name. The Kotlin names often differ from the keys, for example pin_group_message fills
 * multiplePins and journeys_100 fills employeeJourney. When matching a server payload, search by
 * the key string. Renaming a property leaves parsing unchanged, while editing an annotation string
 * changes which JSON field fills that property.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * Because this is a data class, equals, hashCode, toString and copy cover every flag. Two
 * responses are therefore equal only when every flag matches, and copy can change a single flag
 * while keeping the rest. userOnlineStatus is the only nullable property, so it alone can hold
 * null as well as true or false. Code that reads it must handle null separately from false. The
 * trailing comma after the last parameter is valid Kotlin and does not add a property.
 */
data class FeaturesResponse(
    @SerializedName("private_messages")
    val privateMessagesEnabled: Boolean,

    @SerializedName("polls")
    val pollsEnabled: Boolean,

    @SerializedName("event_reminders_v4")
    val eventRemindersEnabled: Boolean,

    @SerializedName("feature_announcements")
    val featureAnnouncementsEnabled: Boolean,

    @SerializedName("scheduled_news")
    val scheduledNewsEnabled: Boolean,

    @SerializedName("tracking_users")
    val trackingUsersEnabled: Boolean,

    @SerializedName("activity_control")
    val activityControlEnabled: Boolean,

    @SerializedName("advanced_user_deletion")
    val advancedUserDeletion: Boolean,

    @SerializedName("acknowledgeable_news")
    val acknowledgeableNews: Boolean,

    @SerializedName("search_v2")
    val searchV2: Boolean,

    @SerializedName("search_feedback")
    val searchFeedback: Boolean,

    @SerializedName("custom_menu")
    val customMenu: Boolean,

    @SerializedName("pronouns")
    val pronouns: Boolean,

    @SerializedName("task_management")
    val taskManagement: Boolean,

    @SerializedName("task_management_feedback")
    val taskManagementFeedback: Boolean,

    @SerializedName("pin_group_message")
    val multiplePins: Boolean,

    @SerializedName("pinning_polls")
    val pinningPolls: Boolean,

    @SerializedName("email_notification_on_task_completion")
    val emailNotificationOnTaskCompletion: Boolean,

    @SerializedName("journeys_100")
    val employeeJourney: Boolean,

    @SerializedName("user_online_status")
    val userOnlineStatus: Boolean?,

    @SerializedName("dynamic_pages")
    val dynamicPages: Boolean,

    @SerializedName("multiple_dynamic_pages")
    val multipleDynamicPages: Boolean,

    @SerializedName("terms_at_login")
    val termsAtLogin: Boolean,

    @SerializedName("personal_timeline")
    val personalTimeline: Boolean,

    @SerializedName("tags")
    val tags: Boolean,

    @SerializedName("comments_on_comments")
    val commentsOnComments: Boolean,

    @SerializedName("personalisation_benchmark_experience")
    val feedbackFormExperience: Boolean,

    @SerializedName("personalisation_benchmark_time")
    val feedbackFormTime: Boolean,

    @SerializedName("allow_comments_and_or_reactions")
    val separateCommentsAndReaction: Boolean,

    @SerializedName("timeline_formatting")
    val timelineFormatting: Boolean,

    @SerializedName("timeline_formatting_mobile")
    val timelineFormattingMobileEditor: Boolean,

    @SerializedName("improved_flow_for_primary_email_activation_for_android")
    val primaryEmailActivation: Boolean,

    @SerializedName("activation_in_app")
    val inAppAccountActivation: Boolean,

    @SerializedName("news_resharing_mobile")
    val duplicateNews: Boolean,

    @SerializedName("task_completed_filter")
    val taskCompletedFilter: Boolean,

    @SerializedName("page_translations")
    val pageTranslations: Boolean,

    @SerializedName("task_formatting")
    val taskFormatting: Boolean,

    @SerializedName("polls_new")
    val pollsCharLimits: Boolean,

    @SerializedName("translate_button_android")
    val translateButtonAndroid: Boolean,

    @SerializedName("task_improved_tabs_filter")
    val tasksImprovedTabsFilter: Boolean,

    @SerializedName("task_improved_tabs_filter_disabled_android")
    val disableTasksImprovedTabsFilter: Boolean,

    @SerializedName("allow_giphy_integration")
    val isGiphyIntegrationEnabled: Boolean,
)
