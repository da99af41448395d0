package com.vallelix.feature.news.list

/**
 * Which news the list shows: published, scheduled to be published, or drafts.
 */
enum class NewsListFilterState {
    PUBLISHED,
    SCHEDULED,
    DRAFT,
}
