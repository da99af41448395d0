/*
 * Holds the app's resolved feature flags as one immutable set of booleans, and builds that set by
 * merging a FeaturesResponse from the server with a LocalFeatureToggleModel. The companion's merge
 * function copies nearly every flag straight from the response. Only postableOptionsEndpoint and
 * taskAssigneesFilter come from the local model. Three values are not plain copies:
 * userOnlineStatus falls back to true when the response gives none, and two flags are computed
 * from pairs of response fields. Because this is a data class with read-only properties, changing
 * a flag means building a new instance, for example with copy.
 */
package com.vallelix.storage.repository.featuretoggle

import com.vallelix.module.data.model.api.response.FeaturesResponse

/**
 * Every flag defaults to false except userOnlineStatus, which defaults to true, the same fallback
 * the merge uses when the server sends no value for it. A property added here but not assigned in
 * getCombinedToggles quietly keeps its default, because the merge passes named arguments and
 * leaves every other parameter to its default.
 */
data class FeatureToggleModel(
    val eventReminders: Boolean = false,
    val isFeatureAnnouncementEnabled: Boolean = false,
    val scheduledNews: Boolean = false,
    val anonymizedUser: Boolean = false,
    val trackingUsers: Boolean = false,
    val activityControl: Boolean = false,
    val acknowledgeableNews: Boolean = false,
    val searchV2: Boolean = false,
    val searchFeedback: Boolean = false,
    val postableOptionsEndpoint: Boolean = false,
    val customMenu: Boolean = false,
    val taskManagement: Boolean = false,
    val taskManagementFeedback: Boolean = false,
    val multiplePins: Boolean = false,
    val pinningPolls: Boolean = false,
    val dynamicPages: Boolean = false,
    val userOnlineStatus: Boolean = true,
    val multipleDynamicPages: Boolean = false,
    val personalTimeline: Boolean = false,
    val emailNotificationOnTaskCompletion: Boolean = false,
    val employeeJourney: Boolean = false,
    val timelineFormatting: Boolean = false,
    val taskAssigneesFilter: Boolean = false,
    val pronouns: Boolean = false,
    val tags: Boolean = false,
    val timelineFormattingMobileEditor: Boolean = false,
    val primaryEmailActivation: Boolean = false,
    val commentsOnComments: Boolean = false,
    val duplicateNews: Boolean = false,
    val feedbackFormExperience: Boolean = false,
    val feedbackFormTime: Boolean = false,
    val separateCommentsAndReaction: Boolean = false,
    val taskCompletedFilter: Boolean = false,
    val pageTranslations: Boolean = false,
    val taskFormatting: Boolean = false,
    val pollsCharLimits: Boolean = false,
    val isTranslationVisibilityEnabled: Boolean = false,
    val taskFiltersAndTabsRedesign: Boolean = false,
    val isGiphyIntegrationEnabled: Boolean = false
) {

    // Each result field is read once from its source, with no caching or validation.
    // timelineFormattingMobileEditor is on only when timelineFormatting is also on, so response
    // values (timelineFormatting false, timelineFormattingMobileEditor true) give false.
    // taskFiltersAndTabsRedesign needs tasksImprovedTabsFilter true and
    // disableTasksImprovedTabsFilter false: (true, true) gives false and (true, false) gives true.
    // Some properties read response fields with other names: anonymizedUser reads
    // advancedUserDeletion, and isTranslationVisibilityEnabled reads translateButtonAndroid.
    companion object {

        /**
         * Builds the effective toggles from the server response and the locally defined toggles.
         */
        fun getCombinedToggles(networkToggles: FeaturesResponse, localToggles: LocalFeatureToggleModel) =
            FeatureToggleModel(
                eventReminders = networkToggles.eventRemindersEnabled,
                isFeatureAnnouncementEnabled = networkToggles.featureAnnouncementsEnabled,
                scheduledNews = networkToggles.scheduledNewsEnabled,
                anonymizedUser = networkToggles.advancedUserDeletion,
                trackingUsers = networkToggles.trackingUsersEnabled,
                activityControl = networkToggles.activityControlEnabled,
                acknowledgeableNews = networkToggles.acknowledgeableNews,
                searchV2 = networkToggles.searchV2,
                searchFeedback = networkToggles.searchFeedback,
                postableOptionsEndpoint = localToggles.postableOptionsEndpoint,
                customMenu = networkToggles.customMenu,
                taskManagement = networkToggles.taskManagement,
                taskManagementFeedback = networkToggles.taskManagementFeedback,
                multiplePins = networkToggles.multiplePins,
                pinningPolls = networkToggles.pinningPolls,
                dynamicPages = networkToggles.dynamicPages,
                userOnlineStatus = networkToggles.userOnlineStatus ?: true,
                multipleDynamicPages = networkToggles.multipleDynamicPages,
                personalTimeline = networkToggles.personalTimeline,
                emailNotificationOnTaskCompletion = networkToggles.emailNotificationOnTaskCompletion,
                employeeJourney = networkToggles.employeeJourney,
                timelineFormatting = networkToggles.timelineFormatting,
                taskAssigneesFilter = localToggles.taskAssigneesFilter,
                pronouns = networkToggles.pronouns,
                tags = networkToggles.tags,
                timelineFormattingMobileEditor = networkToggles.timelineFormatting && networkToggles.timelineFormattingMobileEditor,
                commentsOnComments = networkToggles.commentsOnComments,
                primaryEmailActivation = networkToggles.primaryEmailActivation,
                duplicateNews = networkToggles.duplicateNews,
                feedbackFormExperience = networkToggles.feedbackFormExperience,
                feedbackFormTime = networkToggles.feedbackFormTime,
                separateCommentsAndReaction = networkToggles.separateCommentsAndReaction,
                taskCompletedFilter = networkToggles.taskCompletedFilter,
                pageTranslations = networkToggles.pageTranslations,
                taskFormatting = networkToggles.taskFormatting,
                pollsCharLimits = networkToggles.pollsCharLimits,
                isTranslationVisibilityEnabled = networkToggles.translateButtonAndroid,
                taskFiltersAndTabsRedesign = networkToggles.tasksImprovedTabsFilter && !networkToggles.disableTasksImprovedTabsFilter,
                isGiphyIntegrationEnabled = networkToggles.isGiphyIntegrationEnabled
            )
    }

}
