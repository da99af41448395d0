package com.vallelix.feature.tasks.sorting

/**
 * The name the interactor's per-action flows give its results.
 */
typealias TaskSortAndFilterMutation = TaskSortAndFilterResult
