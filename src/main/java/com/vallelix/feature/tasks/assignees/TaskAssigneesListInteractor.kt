/*
 * Turns a flow of task-assignee actions into one flow of results for an assignee list. Two load
 * paths call the same use case, one for completed and one for not-completed assignees. Each emits
 * a started result, then a finished result with hasMore and count, or an error result if the load
 * throws. A third path reads the active user once and maps each assignees emission from the
 * repository into a loaded result. actionProcessor sends each action to its path by type and
 * merges their outputs.
 */
package com.vallelix.feature.tasks.assignees

import com.vallelix.extensions.filterSome
import com.vallelix.feature.tasks.usecase.LoadTaskAssigneesUseCase
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.repository.UserRepository
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.combineLatestWithPair
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

class TaskAssigneesListInteractor @Inject constructor(
    private val loadTaskAssigneesUseCase: LoadTaskAssigneesUseCase,
    private val taskAssigneesRepository: TaskAssigneesRepository,
    private val userRepository: UserRepository,
    sharedStorageUtils: SharedStorageUtils,
) : CoInteractor<TaskAssigneesListAction, TaskAssigneesListResult> {

    /**
     * Read once at construction, and the !! makes construction throw if no network eid is stored.
     */
    private val networkEid = sharedStorageUtils.networkEid!!

    private fun loadAssigneesCompleted(
        action: TaskAssigneesListAction.LoadAssigneesCompleted
    ): Flow<TaskAssigneesListResult> = flow {
        // Emitted before the suspending load, so the started result always comes before the
        // finished or error result for the same action.
        emit(TaskAssigneesListResult.CompletedResult.LoadingStarted)
        // Matches the not-completed path except for the true flag, and the returned pair is
        // destructured into hasMore and count.
        val (hasMore, count) = loadTaskAssigneesUseCase.execute(
            networkEid,
            action.taskEid,
            action.filterGroupEid,
            true,
            action.offset,
            action.searchTerm
        )
        emit(TaskAssigneesListResult.CompletedResult.LoadingFinished(hasMore, count))
    }.catch { e ->
        emit(TaskAssigneesListResult.CompletedResult.Error(e))
    }

    private fun loadAssigneesNotCompleted(
        action: TaskAssigneesListAction.LoadAssigneesNotCompleted
    ): Flow<TaskAssigneesListResult> = flow {
        emit(TaskAssigneesListResult.NotCompletedResult.LoadingStarted)
        val (hasMore, count) = loadTaskAssigneesUseCase.execute(
            networkEid,
            action.taskEid,
            action.filterGroupEid,
            false,
            action.offset,
            action.searchTerm
        )
        emit(TaskAssigneesListResult.NotCompletedResult.LoadingFinished(hasMore, count))
    }.catch { e ->
        emit(TaskAssigneesListResult.NotCompletedResult.Error(e))
    }

    private fun subscribeToAssignees(
        action: TaskAssigneesListAction.SubscribeToAssignees
    ): Flow<TaskAssigneesListResult> {
        // take(1) keeps only the first user that passes filterSome, so the current user eid stays
        // fixed for the life of this subscription.
        return userRepository.activeUserFlow.filterSome().take(1)
            .combineLatestWithPair(taskAssigneesRepository.getFlow(action.taskEid, action.filterGroupEid))
            .map { (currentUser: UserModel, assignees) ->
                TaskAssigneesListResult.AssigneesLoaded(
                    currentUser.eid,
                    assignees.completed,
                    assignees.notCompleted
                )
            }
    }

    override fun actionProcessor(action: Flow<TaskAssigneesListAction>): Flow<TaskAssigneesListResult> {
        // Load actions use flatMapMerge, so overlapping page requests all run and none is
        // cancelled. A new subscribe action cancels the previous subscription through
        // flatMapLatest.
        return merge(
            action.filterIsInstance<TaskAssigneesListAction.LoadAssigneesCompleted>()
                .flatMapMerge(transform = ::loadAssigneesCompleted),

            action.filterIsInstance<TaskAssigneesListAction.LoadAssigneesNotCompleted>()
                .flatMapMerge(transform = ::loadAssigneesNotCompleted),

            action.filterIsInstance<TaskAssigneesListAction.SubscribeToAssignees>()
                .flatMapLatest(::subscribeToAssignees)
        )
    }
}
