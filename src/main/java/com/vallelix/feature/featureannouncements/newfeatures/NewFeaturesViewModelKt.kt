/*
 * Maps an announcement response to its list UI model: a null icon becomes an empty string, name
 * becomes title, and releasedAt is formatted as month, day and year.
 */
@file:JvmName("NewFeaturesViewModelKt")

package com.vallelix.feature.featureannouncements.newfeatures

import com.vallelix.extensions.DATE_FORMATTER_MONTH_DAY_YEAR
import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse

internal fun FeatureAnnouncementResponse.toUiModel() = NewFeatureUiModel(
    eid = eid,
    icon = icon.orEmpty(),
    title = name,
    releaseDate = releasedAt.format(DATE_FORMATTER_MONTH_DAY_YEAR)
)
