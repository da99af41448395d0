package com.vallelix.usecase.model

/**
 * The kinds of global search hits, in the order the result sections are shown.
 */
enum class SearchItemType {
    USER,
    UPDATE,
    COMMENT,
    NEWS,
    PRIVATE_MESSAGE,
    DOCUMENT,
    EVENT,
    IMAGE,
    VIDEO,
    GROUP,
    BUSINESS_UNIT,
    DEPARTMENT,
    POLL,
    UNKNOWN,
}
