/*
 * Builds the navigation action from the journey steps screen to the journey pager screen. The
 * companion factory wraps journeyEid and position in a private NavDirections whose id is
 * R.id.action_to_journeyPagerScreen.
 */
package com.vallelix.feature.journeys.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.vallelix.talpabackstage.R

class JourneyStepsFragmentDirections private constructor() {
    private data class ActionToJourneyPagerScreen(
        val journeyEid: String,
        val position: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_journeyPagerScreen

        /**
         * Rebuilds the bundle on every read, and always writes position, so a call without a
         * position still passes 0.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("position", this.position)
                result.putString("journeyEid", this.journeyEid)
                return result
            }
    }

    companion object {
        fun actionToJourneyPagerScreen(journeyEid: String, position: Int = 0):
                NavDirections = ActionToJourneyPagerScreen(journeyEid, position)
    }
}
