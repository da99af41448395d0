/*
 * Debug toggle flags; the no-argument constructor sets all three to false.
 */
package com.vallelix.storage.repository.featuretoggle

data class LocalFeatureToggleModel(
    val cachedDatabase: Boolean = false,

    val postableOptionsEndpoint: Boolean = false,

    // filter by assignees
    val taskAssigneesFilter: Boolean = false
)
