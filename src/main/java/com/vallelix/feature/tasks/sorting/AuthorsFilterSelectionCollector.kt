package com.vallelix.feature.tasks.sorting

/**
 * The author filter update run for each stored criteria value: the draft is changed, or, when
 * applied at once, the criteria are saved.
 */
typealias AuthorsFilterSelectionCollector = NewAuthorsFilterSelectionSecondMapCollector
