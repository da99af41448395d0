/*
 * Journey-list destination with a status string that toIntent turns into a navigation URI.
 */
package com.vallelix.ui.navigation

data class NavigateToJourneyList(val status: String): NavigateTo
