/*
 * Builds the navigation action from the settings screen to the legal screen as argument-free
 * NavDirections.
 */
package com.vallelix.feature.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.vallelix.talpabackstage.R

/**
 * The private constructor means it is never instantiated, and callers use only the companion
 * factory.
 */
class SettingsFragmentDirections private constructor() {
  companion object {
    fun actionSettingsScreenToLegalScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsScreen_to_legalScreen)
  }
}
