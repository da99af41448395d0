package com.vallelix.ui.navigation

/**
 * A download waits for the storage permission.
 */
object PermissionNeeded : NavigateTo
