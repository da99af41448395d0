package com.vallelix.viewmodel.selectusers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Makes the user picker list the authors of tasks instead of the network's users: of the tasks
 * assigned to the active user when isMyTasks, else of all tasks.
 */
@Parcelize
data class TaskAuthorsInfo(val isMyTasks: Boolean) : Parcelable
