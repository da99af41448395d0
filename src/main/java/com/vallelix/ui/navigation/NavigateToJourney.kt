/*
 * Destination for one journey by eid, which toIntent opens with JourneyDetailActivity.
 */
package com.vallelix.ui.navigation

data class NavigateToJourney(val eid: String): NavigateTo
