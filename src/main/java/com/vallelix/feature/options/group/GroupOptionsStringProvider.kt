/*
 * Turns a group option and the group it applies to into display text for an options list, reading
 * every string from the injected Android Context's resources. Titles depend only on the option
 * type. Descriptions and prompts exist only for the two notification toggles. They vary by whether
 * the group is basic or organizational and, for organizational groups, by its localized group
 * type. getDescription and getPrompt use the same branch layout, so their order and fallbacks
 * should be kept in step.
 */
package com.vallelix.feature.options.group

import android.content.Context
import com.vallelix.module.data.model.domain.GroupOptionModel
import com.vallelix.module.data.model.domain.GroupOptionType
import com.vallelix.module.data.model.domain.GroupOptionType.JOIN
import com.vallelix.module.data.model.domain.GroupOptionType.LEAVE
import com.vallelix.module.data.model.domain.GroupOptionType.REQUEST_MEMBERSHIP
import com.vallelix.module.data.model.domain.GroupOptionType.TURN_OFF_NOTIFICATIONS
import com.vallelix.module.data.model.domain.GroupOptionType.TURN_ON_NOTIFICATIONS
import com.vallelix.module.data.model.domain.LocalizedGroupType
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

/**
 * Holds no state besides the Context, so results depend only on the arguments and on that
 * Context's current resources and locale.
 */
class GroupOptionsStringProvider @Inject constructor(private val context: Context) {
    /**
     * Used as an expression without else, this when must cover every GroupOptionType, so a new
     * constant will not compile until it gets a title here; the result is never null.
     */
    fun getTitle(type: GroupOptionType) = when (type) {
        JOIN -> context.getString(R.string.GROUP_TIMELINE_MEMBERSHIP_JOIN_ACTION)
        REQUEST_MEMBERSHIP -> context.getString(R.string.GROUP_ACTION_REQUEST_MEMBERSHIP)
        LEAVE -> context.getString(R.string.GROUP_ACCESSIBILITY_LEAVE)
        TURN_ON_NOTIFICATIONS -> context.getString(R.string.GROUP_NOTIFICATION_TURN_ON)
        TURN_OFF_NOTIFICATIONS -> context.getString(R.string.GROUP_NOTIFICATION_TURN_OFF)
    }

    /**
     * Returns null when the option type is not a notification toggle, or when the group is neither
     * basic nor organizational. Example: TURN_OFF_NOTIFICATIONS on a group with isBasicGroup
     * false, isOrganizationalGroup true and localizedGroupType null yields the business_unit
     * turn-off description.
     */
    fun getDescription(groupOptionModel: GroupOptionModel): String? = when (groupOptionModel.type) {
        TURN_ON_NOTIFICATIONS -> {
            // isBasicGroup is tested first, so a model with both flags true gets the generic group
            // text rather than an organizational one.
            when {
                groupOptionModel.isBasicGroup -> {
                    context.getString(R.string.GROUP_NOTIFICATION_TURN_ON_DESCRIPTION)
                }
                groupOptionModel.isOrganizationalGroup -> {
                    when (groupOptionModel.localizedGroupType) {
                        // A missing localized type falls back to the business unit wording.
                        // Because this inner when is an expression with no else, every
                        // LocalizedGroupType constant needs a branch.
                        null,
                        LocalizedGroupType.BUSINESS_UNIT -> {
                            context.getString(R.string.business_unit_NOTIFICATION_TURN_ON_DESCRIPTION)
                        }

                        LocalizedGroupType.DEPARTMENT -> {
                            context.getString(R.string.department_NOTIFICATION_TURN_ON_DESCRIPTION)
                        }

                        LocalizedGroupType.LOCAL_DEPARTMENT -> {
                            context.getString(R.string.local_department_NOTIFICATION_TURN_ON_DESCRIPTION)
                        }

                        LocalizedGroupType.DIVISION -> {
                            context.getString(R.string.division_NOTIFICATION_TURN_ON_DESCRIPTION)
                        }

                        LocalizedGroupType.LOCATION -> {
                            context.getString(R.string.location_NOTIFICATION_TURN_ON_DESCRIPTION)
                        }

                        LocalizedGroupType.STORE -> {
                            context.getString(R.string.store_NOTIFICATION_TURN_ON_DESCRIPTION)
                        }

                        LocalizedGroupType.TEAM -> {
                            context.getString(R.string.team_NOTIFICATION_TURN_ON_DESCRIPTION)
                        }

                        LocalizedGroupType.REGION -> {
                            context.getString(R.string.region_NOTIFICATION_TURN_ON_DESCRIPTION)
                        }
                    }
                }
                else -> null
            }
        }

        // Mirrors the turn-on branch with the turn-off resources; keep the two branch orders and
        // fallbacks identical.
        TURN_OFF_NOTIFICATIONS -> {
            when {
                groupOptionModel.isBasicGroup -> {
                    context.getString(R.string.GROUP_NOTIFICATION_TURN_OFF_DESCRIPTION)
                }
                // The organizational wording depends on localizedGroupType; for example, REGION
                // selects region_NOTIFICATION_TURN_OFF_DESCRIPTION.
                groupOptionModel.isOrganizationalGroup -> {
                    when (groupOptionModel.localizedGroupType) {
                        null,
                        LocalizedGroupType.BUSINESS_UNIT -> {
                            context.getString(R.string.business_unit_NOTIFICATION_TURN_OFF_DESCRIPTION)
                        }

                        LocalizedGroupType.DEPARTMENT -> {
                            context.getString(R.string.department_NOTIFICATION_TURN_OFF_DESCRIPTION)
                        }

                        LocalizedGroupType.LOCAL_DEPARTMENT -> {
                            context.getString(R.string.local_department_NOTIFICATION_TURN_OFF_DESCRIPTION)
                        }

                        LocalizedGroupType.DIVISION -> {
                            context.getString(R.string.division_NOTIFICATION_TURN_OFF_DESCRIPTION)
                        }

                        LocalizedGroupType.LOCATION -> {
                            context.getString(R.string.location_NOTIFICATION_TURN_OFF_DESCRIPTION)
                        }

                        LocalizedGroupType.STORE -> {
                            context.getString(R.string.store_NOTIFICATION_TURN_OFF_DESCRIPTION)
                        }

                        LocalizedGroupType.TEAM -> {
                            context.getString(R.string.team_NOTIFICATION_TURN_OFF_DESCRIPTION)
                        }

                        LocalizedGroupType.REGION -> {
                            context.getString(R.string.region_NOTIFICATION_TURN_OFF_DESCRIPTION)
                        }
                    }
                }
                else -> null
            }
        }
        else -> null
    }

    /**
     * Selects a prompt by the same rules as getDescription: basic is checked before
     * organizational, a null localized type is treated as business unit, and the result is null
     * for non-notification types or for groups with neither flag. Example: TURN_ON_NOTIFICATIONS
     * with isBasicGroup true returns the generic turn-on prompt whatever localizedGroupType holds.
     */
    fun getPrompt(groupOptionModel: GroupOptionModel): String? = when (groupOptionModel.type) {
        TURN_ON_NOTIFICATIONS -> {
            when {
                groupOptionModel.isBasicGroup -> {
                    context.getString(R.string.GROUP_NOTIFICATION_TURN_ON_PROMPT)
                }
                // Organizational groups pick the prompt by localized type; for example, TEAM
                // yields team_NOTIFICATION_TURN_ON_PROMPT.
                groupOptionModel.isOrganizationalGroup -> {
                    when (groupOptionModel.localizedGroupType) {
                        // Uses the same business unit fallback for a null localized type as
                        // getDescription.
                        null,
                        LocalizedGroupType.BUSINESS_UNIT -> {
                            context.getString(R.string.business_unit_NOTIFICATION_TURN_ON_PROMPT)
                        }

                        LocalizedGroupType.DEPARTMENT -> {
                            context.getString(R.string.department_NOTIFICATION_TURN_ON_PROMPT)
                        }

                        LocalizedGroupType.LOCAL_DEPARTMENT -> {
                            context.getString(R.string.local_department_NOTIFICATION_TURN_ON_PROMPT)
                        }

                        LocalizedGroupType.DIVISION -> {
                            context.getString(R.string.division_NOTIFICATION_TURN_ON_PROMPT)
                        }

                        LocalizedGroupType.LOCATION -> {
                            context.getString(R.string.location_NOTIFICATION_TURN_ON_PROMPT)
                        }

                        LocalizedGroupType.STORE -> {
                            context.getString(R.string.store_NOTIFICATION_TURN_ON_PROMPT)
                        }

                        LocalizedGroupType.TEAM -> {
                            context.getString(R.string.team_NOTIFICATION_TURN_ON_PROMPT)
                        }

                        LocalizedGroupType.REGION -> {
                            context.getString(R.string.region_NOTIFICATION_TURN_ON_PROMPT)
                        }
                    }
                }
                else -> null
            }
        }

        TURN_OFF_NOTIFICATIONS -> {
            when {
                groupOptionModel.isBasicGroup -> {
                    context.getString(R.string.GROUP_NOTIFICATION_TURN_OFF_PROMPT)
                }
                groupOptionModel.isOrganizationalGroup -> {
                    when (groupOptionModel.localizedGroupType) {
                        null,
                        LocalizedGroupType.BUSINESS_UNIT -> {
                            context.getString(R.string.business_unit_NOTIFICATION_TURN_OFF_PROMPT)
                        }

                        LocalizedGroupType.DEPARTMENT -> {
                            context.getString(R.string.department_NOTIFICATION_TURN_OFF_PROMPT)
                        }

                        LocalizedGroupType.LOCAL_DEPARTMENT -> {
                            context.getString(R.string.local_department_NOTIFICATION_TURN_OFF_PROMPT)
                        }

                        LocalizedGroupType.DIVISION -> {
                            context.getString(R.string.division_NOTIFICATION_TURN_OFF_PROMPT)
                        }

                        LocalizedGroupType.LOCATION -> {
                            context.getString(R.string.location_NOTIFICATION_TURN_OFF_PROMPT)
                        }

                        LocalizedGroupType.STORE -> {
                            context.getString(R.string.store_NOTIFICATION_TURN_OFF_PROMPT)
                        }

                        LocalizedGroupType.TEAM -> {
                            context.getString(R.string.team_NOTIFICATION_TURN_OFF_PROMPT)
                        }

                        LocalizedGroupType.REGION -> {
                            context.getString(R.string.region_NOTIFICATION_TURN_OFF_PROMPT)
                        }
                    }
                }
                else -> null
            }
        }
        else -> null
    }
}
