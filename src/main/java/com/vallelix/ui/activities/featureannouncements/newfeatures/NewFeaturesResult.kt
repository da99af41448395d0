/*
 * Results the interactor emits: loading start and finish markers, stored announcements, whether
 * more pages exist, and a caught error.
 */
package com.vallelix.ui.activities.featureannouncements.newfeatures

import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse

sealed class NewFeaturesResult {
    data class Error(val error: Throwable) : NewFeaturesResult()
    data class DataLoaded(val announcements: List<FeatureAnnouncementResponse>) : NewFeaturesResult()
    object LoadingStarted : NewFeaturesResult()
    object LoadingFinished : NewFeaturesResult()
    data class HasMoreChanged(val hasMore: Boolean) : NewFeaturesResult()
}
