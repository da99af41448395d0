package com.vallelix.ui.activities

import com.vallelix.ui.view.FabState

/**
 * What a hosted screen asks of its activity: toolbar title and elevation (dp), the FAB, the up
 * button, and the search and filter menu items.
 */
data class ActivityConfiguration @JvmOverloads constructor(
    val toolbarTitle: String?,
    val toolbarElevation: Float,
    val fabState: FabState,
    val isHomeButtonEnabled: Boolean = false,
    val isSearchButtonEnabled: Boolean = false,
    val isFiltersEnabled: Boolean = false,
)
