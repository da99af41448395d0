/*
 * Builds NavDirections for a fixed set of navigation actions. Actions without arguments use
 * ActionOnlyNavDirections, while four private data classes pair an action id with a Bundle that is
 * rebuilt on every read of arguments. The class constructor and the data classes are private, so
 * callers reach all of them only through the companion factory functions.
 */
package com.vallelix.ui.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.vallelix.talpabackstage.R

class BlankFragmentDirections private constructor() {
    private data class ActionToExternalAppScreen(
        val appEid: String
    ) : NavDirections {
        override val actionId = R.id.action_to_externalAppScreen

        /**
         * A new Bundle is made on each access, so callers may modify the result without affecting
         * later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("appEid", this.appEid)
                return result
            }
    }

    /**
     * The default "basic" matches the factory's default, so actionToGroupsScreen() with no
     * argument puts "basic" in the Bundle.
     */
    private data class ActionToGroupsScreen(
        val StringNAVARGGROUPLISTTYPE: String = "basic"
    ) : NavDirections {
        override val actionId = R.id.action_to_groupsScreen

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key is this literal text, and Bundle does not resolve resource references,
                // so the receiving side must read exactly the same string.
                result.putString("@string/NAV_ARG_GROUP_LIST_TYPE",
                        this.StringNAVARGGROUPLISTTYPE)
                return result
            }
    }

    /**
     * This uses the same key as the groups action and differs only by action id and the default
     * "organization".
     */
    private data class ActionToOrganizationScreen(
        val StringNAVARGGROUPLISTTYPE: String = "organization"
    ) : NavDirections {
        override val actionId = R.id.action_to_organizationScreen

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("@string/NAV_ARG_GROUP_LIST_TYPE",
                        this.StringNAVARGGROUPLISTTYPE)
                return result
            }
    }

    /**
     * Both values are required and are stored under the keys url and title.
     */
    private data class ActionToWebViewScreen(
        val url: String,
        val title: String
    ) : NavDirections {
        override val actionId = R.id.action_to_webViewScreen

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", this.url)
                result.putString("title", this.title)
                return result
            }
    }

    companion object {
        /**
         * Actions without arguments carry an empty arguments Bundle.
         */
        fun actionToFeaturedScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_featuredScreen)

        fun actionToPeopleScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_PeopleScreen)

        fun actionToFilesScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_filesScreen)

        fun actionToEventsScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_eventsScreen)

        /**
         * This default repeats the data class default, so both must be changed together.
         */
        fun actionToOrganizationScreen(StringNAVARGGROUPLISTTYPE: String = "organization"): NavDirections =
            ActionToOrganizationScreen(StringNAVARGGROUPLISTTYPE)

        fun actionToGroupsScreen(StringNAVARGGROUPLISTTYPE: String = "basic"): NavDirections =
            ActionToGroupsScreen(StringNAVARGGROUPLISTTYPE)

        fun actionToSettingsScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_settingsScreen)

        fun actionToAboutScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_aboutScreen)

        fun actionToExternalAppScreen(appEid: String): NavDirections =
            ActionToExternalAppScreen(appEid)

        fun actionToWebViewScreen(url: String, title: String): NavDirections =
            ActionToWebViewScreen(url, title)

        fun actionToTasksScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_tasksScreen)

        fun actionToJourneyOverviewScreen(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_journeyOverviewScreen)
    }
}
