/*
 * Builds the navigation action from the journey pager to the journey completion dialog, exposing
 * only a factory that returns a NavDirections carrying the journey id under the key "journeyEid".
 */
package com.vallelix.feature.journeys.page

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import nl.vallelix.talpabackstage.R

class JourneyPagerFragmentDirections private constructor() {
    private data class ActionOpenJourneyCompletionDialog(
        val journeyEid: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_open_journeyCompletionDialog

        override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                val result = Bundle()
                result.putString("journeyEid", this.journeyEid)
                return result
            }
    }

    companion object {
        fun actionOpenJourneyCompletionDialog(journeyEid: String): NavDirections =
            ActionOpenJourneyCompletionDialog(journeyEid)
    }
}
