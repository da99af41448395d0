package com.vallelix.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigates only when the current destination knows the action, so a second tap that arrives
 * after the first navigation is ignored instead of throwing.
 */
fun NavController.navigateSafe(directions: NavDirections) {
    val destination = currentDestination ?: return
    if (destination.getAction(directions.actionId) != null || graph.getAction(directions.actionId) != null) {
        navigate(directions)
    }
}

/**
 * Navigates by the action id only when the current destination or the graph knows it.
 */
fun navigateSafe(navController: NavController, actionId: Int) {
    val destination = navController.currentDestination ?: return
    if (destination.getAction(actionId) != null || navController.graph.getAction(actionId) != null) {
        navController.navigate(actionId)
    }
}

@JvmName("navigateSafeDirections")
fun navigateSafe(navController: NavController, directions: NavDirections) = navController.navigateSafe(directions)
