/*
 * Turns each NewsListFilterState into the localized strings this list needs, using the supplied
 * Context: the filter label, the empty-state title and the empty-state description. Each `when` is
 * an expression with no else branch, so it must cover every state and a new state will not compile
 * until it is mapped.
 */
package com.vallelix.ui.activities.news.list

import android.content.Context

import nl.vallelix.talpabackstage.R

class NewsListMapper(private val context: Context) {

    fun getFilterName(filterState: NewsListFilterState): String {
        return when (filterState) {
            NewsListFilterState.PUBLISHED -> context.getString(R.string.NEWS_FILTER_PUBLISHED)
            NewsListFilterState.SCHEDULED -> context.getString(R.string.NEWS_FILTER_SCHEDULED)
        }
    }

    fun getEmptyStateTitle(filterState: NewsListFilterState): String {
        return when (filterState) {
            // Published and scheduled lists use different empty-state titles and descriptions.
            NewsListFilterState.PUBLISHED -> context.getString(R.string.NO_DATA_TITLE)
            NewsListFilterState.SCHEDULED -> context.getString(R.string.NEWS_SCHEDULED_LIST_EMPTY_TITLE)
        }
    }

    fun getEmptyStateDescription(filterState: NewsListFilterState): String {
        return when (filterState) {
            NewsListFilterState.PUBLISHED -> context.getString(R.string.NEWS_LIST_EMPTY_SUBTITLE)
            NewsListFilterState.SCHEDULED -> context.getString(R.string.NEWS_SCHEDULED_EMPTY_DESCRIPTION)
        }
    }
}
