/*
 * Builds the ordered list of notification settings sections for a given settings screen, producing
 * a new list each time the combined feature toggles flow emits. Each screen branch picks a fixed
 * or toggle-dependent set of NotificationSection values and wraps each one in a
 * NotificationSectionModel. Only the UPDATES branch attaches a LocalizedGroupType, which it gets
 * through the network and group type use cases.
 */
package com.vallelix.feature.settings.notification.usecase

import com.vallelix.feature.settings.notification.NotificationSection
import com.vallelix.feature.settings.notification.NotificationSectionModel
import com.vallelix.feature.settings.notification.SettingsScreen
import com.vallelix.feature.settings.notification.SettingsType
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.usecase.GetGroupTypesUseCase
import com.vallelix.usecase.GetNetworkUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class GetNotificationSettingsSectionsUseCase @Inject constructor(
    private val getNetworkUseCase: GetNetworkUseCase,
    private val getGroupTypesUseCase: GetGroupTypesUseCase,
    private val featureToggleRepository: FeatureToggleRepositoryCo
) {

    /**
     * The returned flow follows the toggle flow, so a toggle change adds or drops sections in the
     * next emitted list. networkEid and type are read only by the UPDATES branch.
     */
    fun execute(screen: SettingsScreen, networkEid: String, type: SettingsType?): Flow<List<NotificationSectionModel>> =
        featureToggleRepository.getCombinedTogglesFlow().map { toggles ->
            when (screen) {
                // Order is fixed: UPDATES, CONVERSATIONS_PUSH_NOTIFICATIONS and NETWORK first,
                // then TASKS_PUSH_NOTIFICATIONS and JOURNEYS when their toggles are on. With both
                // toggles off the list has four entries; with both on it has six.
                SettingsScreen.PUSH_NOTIFICATIONS -> {
                    val sections = mutableListOf(
                        NotificationSection.UPDATES,
                        NotificationSection.CONVERSATIONS_PUSH_NOTIFICATIONS
                    )

                    sections += NotificationSection.NETWORK

                    if (toggles.taskManagement) {
                        sections += NotificationSection.TASKS_PUSH_NOTIFICATIONS
                    }

                    if (toggles.employeeJourney) {
                        sections += NotificationSection.JOURNEYS
                    }

                    // Appended after the optional sections, so it stays last whatever the toggles
                    // are.
                    sections += NotificationSection.DIAGNOSTICS

                    sections.map { NotificationSectionModel(it, null) }
                }

                SettingsScreen.NOTIFICATIONS -> {
                    listOf(
                        NotificationSection.PUSH_NOTIFICATIONS,
                        NotificationSection.EMAIL_NOTIFICATIONS,
                        NotificationSection.DND
                    ).map { NotificationSectionModel(it, null) }
                }

                // This screen and the other branches that return listOf() get no sections from
                // this use case.
                SettingsScreen.CONVERSATION_PUSH_NOTIFICATIONS -> {
                    listOf()
                }

                SettingsScreen.CONVERSATION_EMAIL -> {
                    listOf()
                }

                SettingsScreen.EMAIL -> {
                    val sections = mutableListOf(
                        NotificationSection.UPDATES,
                        NotificationSection.CONVERSATIONS_EMAIL
                    )

                    sections += NotificationSection.NETWORK

                    // The task email section depends on emailNotificationOnTaskCompletion, not on
                    // taskManagement as on the push screen.
                    if (toggles.emailNotificationOnTaskCompletion) {
                        sections.add(NotificationSection.TASKS_EMAIL)
                    }

                    if (toggles.employeeJourney) {
                        sections.add(NotificationSection.JOURNEYS)
                    }

                    sections.map { NotificationSectionModel(it, null) }

                    sections.map { NotificationSectionModel(it, null) }
                }

                SettingsScreen.UPDATES -> {
                    getUpdatesSections(networkEid, type)
                }

                SettingsScreen.TASKS_PUSH_NOTIFICATIONS -> {
                    listOf()
                }

                SettingsScreen.TASKS_EMAIL -> {
                    listOf()
                }

                SettingsScreen.JOURNEYS -> listOf()

                SettingsScreen.NETWORK -> listOf()
            }
        }

    // Group sections only exist for notification settings; enterprise networks also get business units and departments.
    private fun getUpdatesSections(networkEid: String, type: SettingsType?): List<NotificationSectionModel> =
        when (type) {
            // A null type yields no sections, the same as EMAIL.
            null, SettingsType.EMAIL -> listOf()
            SettingsType.NOTIFICATION -> {
                val network = getNetworkUseCase.getNetwork(networkEid)
                // A network that getNetwork returns as null does not count as enterprise, so only
                // GROUPS is shown.
                val sections = if (network?.subscriptionType == NetworkResponse.Subscription.Type.ENTERPRISE) {
                    listOf(
                        NotificationSection.BUSINESS_UNITS,
                        NotificationSection.DEPARTMENTS,
                        NotificationSection.GROUPS
                    )
                } else {
                    listOf(NotificationSection.GROUPS)
                }
                // Each section makes its own group type lookup, so an enterprise network triggers
                // three lookups.
                sections.map { NotificationSectionModel(it, getLocalizedGroupType(it, networkEid)) }
            }
        }

    /**
     * DEPARTMENTS and BUSINESS_UNITS map to their GroupType key, and any other section, such as
     * GROUPS, passes null. The name that getGroupTypeName returns for that key is then parsed into
     * a LocalizedGroupType.
     */
    private fun getLocalizedGroupType(
        section: NotificationSection,
        networkEid: String
    ): LocalizedGroupType {
        val groupType = when (section) {
            NotificationSection.DEPARTMENTS -> GroupType.DEPARTMENT.type
            NotificationSection.BUSINESS_UNITS -> GroupType.BUSINESS_UNIT.type
            else -> null
        }
        return LocalizedGroupType.parse(getGroupTypesUseCase.getGroupTypeName(networkEid, groupType))
    }
}
