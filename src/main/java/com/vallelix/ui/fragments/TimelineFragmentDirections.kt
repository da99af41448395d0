/*
 * Builds argument-free navigation directions for the action_to_JourneyCenterScreen action.
 */
package com.vallelix.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.vallelix.talpabackstage.R

/**
 * The private constructor means callers use the companion factory and never create instances.
 */
class TimelineFragmentDirections private constructor() {
    companion object {
        fun actionToJourneyCenterScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_JourneyCenterScreen)
    }
}
