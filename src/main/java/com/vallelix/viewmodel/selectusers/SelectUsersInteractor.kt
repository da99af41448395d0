/*
 * Keeps the picker's loaded users, selection, latest subscription and server offset in fields that
 * several concurrently running action branches share. A subscription resets the list and the
 * offset and loads the first network page. A task-author list instead waits for the LoadNextPage
 * that the view model posts next. Page loads, preselection and toggles each emit a fresh snapshot
 * of both the list and the selection for the reducer.
 */
package com.vallelix.viewmodel.selectusers

import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.repository.UserRepository
import com.vallelix.usecase.BaseUsersUseCase.Params
import com.vallelix.usecase.GetUserUseCaseCo
import com.vallelix.usecase.GetUsersUseCaseCo
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

/**
 * Pages through the network's users (or the task authors) for a search, keeps the selection and
 * reports both together.
 */
class SelectUsersInteractor @Inject constructor(
    private val getUsersUseCase: GetUsersUseCaseCo,
    private val getUserUseCase: GetUserUseCaseCo,
    private val userRepository: UserRepository
) : CoInteractor<SelectUsersAction, SelectUsersResult> {

    private val users = mutableListOf<UserModel>()
    /**
     * Keyed by eid. The linked map keeps the order users were picked in, and that order becomes
     * the order of selectedUsers in the state.
     */
    private val selected = linkedMapOf<String, UserModel>()
    private var subscription: SelectUsersAction.SubscribeToData? = null
    /**
     * Counts every user the server returned for the current subscription, including ones filtered
     * out locally. For example, two pages of 20 make the next request start at 40.
     */
    private var serverOffset = 0

    /**
     * flatMapLatest lets a new subscription or next-page request cancel a load still running in
     * its own branch. The selection branches use flatMapMerge, so no toggle is dropped.
     */
    override fun actionProcessor(actions: Flow<SelectUsersAction>): Flow<SelectUsersResult> = merge(
        actions.filterIsInstance<SelectUsersAction.SubscribeToData>().flatMapLatest {
            subscription = it
            users.clear()
            serverOffset = 0
            // Task authors load nothing here. The LoadNextPage that follows starts at offset 0
            // because of the reset above.
            if (it.taskAuthorsInfo != null) emptyFlow() else loadPage(it.networkEid, it.search, null)
        },
        actions.filterIsInstance<SelectUsersAction.LoadNextPage>().flatMapLatest { loadPage(it.networkEid, it.search, it.taskAuthorsInfo) },
        actions.filterIsInstance<SelectUsersAction.PreselectUsers>().flatMapMerge { action ->
            flow<SelectUsersResult> {
                action.preSelectedEids.forEach { eid ->
                    selected[eid] = userRepository.getUserByEidFlow(eid).first().toNullable()
                        ?: getUserUseCase.getUserFlow(action.networkEid, eid).first().toModel()
                }
                emit(updated())
            }.catch { emit(SelectUsersResult.Error(it)) }
        },
        actions.filterIsInstance<SelectUsersAction.ToggleSelection>().flatMapMerge { action ->
            flow {
                // Selecting works only for a user already in the loaded list. Deselecting works
                // for any eid, including preselected users that were never loaded.
                if (action.shouldSelect) {
                    users.firstOrNull { it.eid == action.userEid }?.let { selected[it.eid] = it }
                } else {
                    selected.remove(action.userEid)
                }
                emit(updated())
                emit(SelectUsersResult.SelectionChanged)
            }
        },
        actions.filterIsInstance<SelectUsersAction.ClearEntireSelection>().flatMapMerge {
            flow {
                selected.clear()
                emit(updated())
                emit(SelectUsersResult.SelectionChanged)
            }
        },
    )

    /**
     * The next page for the search, less the filtered users and, as asked, less or with the active
     * user first.
     */
    private fun loadPage(networkEid: String, search: String?, taskAuthorsInfo: TaskAuthorsInfo?): Flow<SelectUsersResult> = flow {
        emit(SelectUsersResult.LoadingStarted)
        val params = if (taskAuthorsInfo != null) {
            val me = userRepository.getActiveUserFlow().filterSome().first()
            Params.TaskAuthors(networkEid, search, null, me.eid.takeIf { taskAuthorsInfo.isMyTasks }, offset = serverOffset)
        } else {
            Params.Network(networkEid, search, offset = serverOffset)
        }
        val page = getUsersUseCase.execute(params).first()
        serverOffset += page.size
        val action = subscription
        // Takes the first value even when it is empty, so me can be null, and a null me turns off
        // both the exclusion and the insertion.
        val me = userRepository.getActiveUserFlow().first().toNullable()
        val shown = page.filterNot { user ->
            action != null && (user.eid in action.filteredEids || action.excludeCurrentUser && user.eid == me?.eid)
        }
        // The active user goes first only on the first page of an unsearched subscription with
        // insertCurrentUser. The eid check on the next line then stops the page from adding them a
        // second time.
        if (users.isEmpty() && action != null && action.insertCurrentUser && search == null && me != null) {
            users.add(me)
        }
        users.addAll(shown.filter { user -> users.none { it.eid == user.eid } })
        emit(updated())
        // Uses the raw page size. With pageSize 20, a page of 20 gives true and a page of 12 gives
        // false, even when filtering leaves fewer users to show.
        emit(SelectUsersResult.HasMoreChanged(page.size >= params.pageSize))
        emit(SelectUsersResult.LoadingFinished)
    }.catch {
        emit(SelectUsersResult.LoadingFailed)
        emit(SelectUsersResult.Error(it))
    }

    private fun updated() = SelectUsersResult.UsersUpdated(users.toList(), selected.values.toSet())
}
