/*
 * Provides navigation directions for the action from the settings screen to the legal screen,
 * carrying no arguments.
 */
package com.vallelix.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.vallelix.talpabackstage.R

class SettingsFragmentDirections private constructor() {
    companion object {
        fun actionSettingsScreenToLegalScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsScreen_to_legalScreen)
    }
}
