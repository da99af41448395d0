package com.vallelix.feature.emailconfirmation.screen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.vallelix.talpabackstage.R

/**
 * Wraps the action id in a NavDirections with no arguments; the private constructor leaves the
 * companion as the only way in.
 */
class EnterEmailConfirmationFragmentDirections private constructor() {
  companion object {
    fun actionToEmailConfirmationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_emailConfirmationFragment)
  }
}
