/*
 * Builds the navigation action that opens a journey's detail activity, carrying the journey's
 * identifier as its one argument.
 */
package com.vallelix.feature.journeys.overview

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.vallelix.talpabackstage.R

class JourneyOverviewFragmentDirections private constructor() {
  private data class ActionToJourneyDetailActivity(
    val journeyEid: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_journeyDetailActivity

    public override val arguments: Bundle
      get() {
        // A new Bundle is built each time arguments is read.
        val result = Bundle()
        result.putString("journeyEid", this.journeyEid)
        return result
      }
  }

  companion object {
    fun actionToJourneyDetailActivity(journeyEid: String): NavDirections =
        ActionToJourneyDetailActivity(journeyEid)
  }
}
