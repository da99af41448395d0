/*
 * Screen state built only by the view model's reducer; isLastPage holds the inverse of the latest
 * HasMoreChanged result, and errors arrive wrapped in OneShot.
 */
package com.vallelix.feature.featureannouncements.newfeatures

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class NewFeaturesState(
    val newFeatures: List<NewFeatureUiModel>,
    val error: OneShot<Throwable>,
    val isLoading: Boolean,
    val isLastPage: Boolean
) : UiStateWithId by UiStateWithIdDelegate()
