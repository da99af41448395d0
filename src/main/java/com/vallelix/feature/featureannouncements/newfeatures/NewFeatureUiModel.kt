/*
 * Immutable display data for one announced feature row.
 */
package com.vallelix.feature.featureannouncements.newfeatures

data class NewFeatureUiModel(
    val eid: String,
    val icon: CharSequence,
    val title: String,
    val releaseDate: String
)
