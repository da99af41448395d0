/*
 * Converts the repository's task collection type into the list screen's own enum, mapping MY_TASKS
 * and OTHER_TASKS and throwing IllegalStateException for any other value.
 */
package com.vallelix.feature.tasks.list

import com.vallelix.feature.tasks.data.TaskRepository

fun TaskRepository.TasksCollectionType.fromSharedTaskCollectionType(): TasksListFragment.TasksCollectionType =
    when (this) {
        TaskRepository.TasksCollectionType.MY_TASKS -> TasksListFragment.TasksCollectionType.MY_TASKS
        TaskRepository.TasksCollectionType.OTHER_TASKS -> TasksListFragment.TasksCollectionType.OTHER
        else -> error("Cannot map type: $this")
    }
