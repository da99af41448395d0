/*
 * Translates the news list's filter state into the values the screen and the data layer need.
 * Filter names and empty-state texts are read from string resources through the injected Context.
 * A filter also maps to a single backend status, and mapToListOfStatuses can widen that status
 * into several so that one filter can cover more than one status.
 */
package com.vallelix.feature.news.list

import android.content.Context
import com.vallelix.extensions.empty
import com.vallelix.feature.news.list.NewsListFilterState.DRAFT
import com.vallelix.feature.news.list.NewsListFilterState.PUBLISHED
import com.vallelix.feature.news.list.NewsListFilterState.SCHEDULED
import com.vallelix.module.data.model.domain.HasStatusModel
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

class NewsListMapper @Inject constructor(
    private val context: Context
) {
    fun getFilterName(filterState: NewsListFilterState) = when (filterState) {
        PUBLISHED -> context.getString(R.string.NEWS_FILTER_PUBLISHED)
        SCHEDULED -> context.getString(R.string.NEWS_FILTER_SCHEDULED)
        DRAFT -> context.getString(R.string.NEWS_FILTER_DRAFT)
    }

    fun getEmptyStateTitle(filterState: NewsListFilterState) = when (filterState) {
        PUBLISHED -> context.getString(R.string.NO_DATA_TITLE)
        SCHEDULED -> context.getString(R.string.NEWS_SCHEDULED_LIST_EMPTY_TITLE)
        DRAFT -> context.getString(R.string.NO_DATA_TITLE)
    }

    fun getEmptyStateDescription(filterState: NewsListFilterState) = when (filterState) {
        PUBLISHED -> context.getString(R.string.NEWS_LIST_EMPTY_SUBTITLE)
        SCHEDULED -> context.getString(R.string.NEWS_SCHEDULED_EMPTY_DESCRIPTION)
        // Drafts get String.empty() instead of a resource string.
        DRAFT -> String.empty()
    }

    /**
     * Each filter maps to the status of the same name, so the DRAFT filter alone would query only
     * drafts.
     */
    fun mapNewsFilterStateToApiStatus(filterState: NewsListFilterState) = when (filterState) {
        PUBLISHED -> HasStatusModel.Status.PUBLISHED
        SCHEDULED -> HasStatusModel.Status.SCHEDULED
        DRAFT -> HasStatusModel.Status.DRAFT
    }

    /**
     * DRAFT widens to [DRAFT, DUPLICATED] so duplicated items show under the draft filter; any
     * other status, such as PUBLISHED, becomes the one-item list [PUBLISHED].
     */
    fun mapToListOfStatuses(status: HasStatusModel.Status) = when (status) {
        HasStatusModel.Status.DRAFT -> listOf(
            HasStatusModel.Status.DRAFT,
            HasStatusModel.Status.DUPLICATED
        )
        else -> listOf(status)
    }
}
