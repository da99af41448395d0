/*
 * Models the loading results for task assignees: start, finish and error events reported
 * separately for the not-completed and completed lists, plus one result carrying both lists and
 * the active user's eid.
 */
package com.vallelix.feature.tasks.assignees

sealed class TaskAssigneesListResult {
    // Grouping only: the nested results extend TaskAssigneesListResult directly.
    sealed class NotCompletedResult {
        /**
         * Both groups use the same simple names, so code matching on these results must qualify
         * them, as in NotCompletedResult.LoadingStarted versus CompletedResult.LoadingStarted.
         */
        data object LoadingStarted : TaskAssigneesListResult()
        data class LoadingFinished(val hasMore: Boolean, val total: Int) : TaskAssigneesListResult()
        data class Error(val throwable: Throwable) : TaskAssigneesListResult()
    }

    // Grouping only: the nested results extend TaskAssigneesListResult directly.
    sealed class CompletedResult {
        data object LoadingStarted : TaskAssigneesListResult()
        data class LoadingFinished(val hasMore: Boolean, val total: Int) : TaskAssigneesListResult()
        data class Error(val throwable: Throwable) : TaskAssigneesListResult()
    }

    data class AssigneesLoaded(
        val activeUserEid: String,
        val assigneesCompleted: List<TaskAssigneesRepository.TaskAssigneeModel>,
        val assigneesNotCompleted: List<TaskAssigneesRepository.TaskAssigneeModel>
    ) : TaskAssigneesListResult()
}
