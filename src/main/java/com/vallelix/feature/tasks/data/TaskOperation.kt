package com.vallelix.feature.tasks.data

import android.os.Parcelable
import com.vallelix.feature.tasks.list.TasksListFragment
import kotlinx.parcelize.Parcelize

/**
 * What the compose task screen is opened for; passed to it as a navigation argument. taskType is
 * the TaskType's type string and origin names the screen the duplication started from.
 */
sealed class TaskOperation : Parcelable {
    @Parcelize
    data class Create(val tasksCollectionType: TasksListFragment.TasksCollectionType) : TaskOperation()

    @Parcelize
    data class Duplicate(val taskId: String, val taskType: String, val origin: String) : TaskOperation()

    @Parcelize
    data class Edit(val taskId: String, val taskType: String) : TaskOperation()
}
