/*
 * Lists the post-type feed filters, each paired with a string value, and builds a timeline
 * container id from a network id and the chosen filter.
 */
package com.vallelix.module.data.model.domain.feed

/**
 * A type to identify the currently active post type filter
 */
enum class FeedFilter(val stringValue: String) {
    ALL_POSTS(""),
    NEWS("news"),
    UPDATES("update"),
    EVENTS("event"),
    POLLS("poll"),
    ;

    companion object {
        /**
         * ALL_POSTS returns the network id unchanged, and any other filter appends a hyphen and
         * its value; for example, EVENTS with "n1" gives "n1-event".
         */
        fun getTimelineContainerId(
            feedFilter: FeedFilter,
            networkEid: String
        ): String = if (feedFilter == ALL_POSTS) {
            networkEid
        } else {
            "$networkEid-${feedFilter.stringValue}"
        }
    }
}
