/*
 * Results that NewFeaturesViewModel's reducer folds into state, one change each: loading start or
 * end, a thrown error, a loaded announcement list, or whether more pages exist.
 */
package com.vallelix.feature.featureannouncements.newfeatures

import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse

sealed class NewFeaturesResult {
    data object LoadingStarted : NewFeaturesResult()
    data object LoadingFinished : NewFeaturesResult()
    data class Error(val error: Throwable) : NewFeaturesResult()
    data class DataLoaded(val announcements: List<FeatureAnnouncementResponse>) : NewFeaturesResult()
    data class HasMoreChanged(val hasMore: Boolean) : NewFeaturesResult()
}
