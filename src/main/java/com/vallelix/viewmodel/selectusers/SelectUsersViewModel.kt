/*
 * Turns the picker screen's calls into SelectUsersAction posts and reduces SelectUsersResult into
 * SelectUsersState. loadData starts a fresh subscription for each search. For task authors it also
 * requests the first page itself, because the interactor loads nothing on that subscription. The
 * selected flags and the selected list come only from the interactor's UsersUpdated snapshots.
 */
package com.vallelix.viewmodel.selectusers

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.ui.models.UserUiModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SelectUsersViewModel @Inject constructor(
    interactor: SelectUsersInteractor
) : CoViewModel<SelectUsersAction, SelectUsersResult, SelectUsersState>(interactor) {

    /**
     * Posts the preselection, then the first load with no search. Preselected users are fetched by
     * eid, so they end up selected even when they are not on the first page.
     */
    @Suppress("LongParameterList")
    fun init(
        networkEid: String,
        filteredUserEids: Collection<String>,
        preSelectedUserEids: Collection<String>,
        excludeCurrentUser: Boolean,
        insertCurrentUser: Boolean,
        taskAuthorsInfo: TaskAuthorsInfo?
    ) {
        postAction(SelectUsersAction.PreselectUsers(networkEid, preSelectedUserEids))
        loadData(networkEid, null, filteredUserEids, excludeCurrentUser, insertCurrentUser, taskAuthorsInfo)
    }

    /**
     * Starts the list again for the search; the task authors come through the page load.
     */
    @Suppress("LongParameterList")
    fun loadData(
        networkEid: String,
        searchQuery: String?,
        filteredUserEids: Collection<String>,
        excludeCurrentUser: Boolean,
        insertCurrentUser: Boolean,
        taskAuthorsInfo: TaskAuthorsInfo?
    ) {
        // A network subscription loads its own first page. For task authors, excludeCurrentUser
        // and insertCurrentUser are sent as false, so the active user is neither dropped nor put
        // first, and the following loadMore fetches the page.
        if (taskAuthorsInfo == null) {
            postAction(
                SelectUsersAction.SubscribeToData(networkEid, searchQuery, filteredUserEids.toSet(), excludeCurrentUser, insertCurrentUser)
            )
        } else {
            postAction(SelectUsersAction.SubscribeToData(networkEid, searchQuery, filteredUserEids.toSet(), false, false, taskAuthorsInfo))
            loadMore(networkEid, searchQuery, taskAuthorsInfo)
        }
    }

    fun loadMore(networkEid: String, search: String?, taskAuthorsInfo: TaskAuthorsInfo?) {
        postAction(SelectUsersAction.LoadNextPage(networkEid, search, taskAuthorsInfo))
    }

    /**
     * Posts the opposite of the tile's current flag. The state changes only when the interactor's
     * next UsersUpdated arrives.
     */
    fun toggleSelection(user: UserUiModel) {
        postAction(SelectUsersAction.ToggleSelection(user.eid, !user.isSelected))
    }

    fun clearEntireSelection() {
        postAction(SelectUsersAction.ClearEntireSelection)
    }

    /**
     * hasMore starts true, so the list may ask for a page before the first HasMoreChanged arrives.
     */
    override fun getDefaultState() = SelectUsersState(
        allUsers = emptyList(),
        selectedUsers = emptyList(),
        isLoading = false,
        hasMore = true,
        error = OneShot.empty(),
        checkLoadMore = OneShot.empty(),
        selectionChanged = OneShot.empty()
    )

    override fun stateReducer(): (SelectUsersState, SelectUsersResult) -> SelectUsersState = { state, result ->
        when (result) {
            is SelectUsersResult.UsersUpdated -> {
                // The eids go into a set so each user needs one lookup. For example, a selection
                // {a, c} and users [a, b] mark a as selected and b as not.
                val selectedEids = result.selectedUsers.map { it.eid }.toSet()
                state.copy(
                    allUsers = result.users.map { it.toUiModel(it.eid in selectedEids) },
                    selectedUsers = result.selectedUsers.map { it.toUiModel(true) }
                )
            }
            is SelectUsersResult.SelectionChanged -> state.copy(selectionChanged = OneShot(Unit))
            is SelectUsersResult.HasMoreChanged -> state.copy(hasMore = result.hasMore, checkLoadMore = OneShot(Unit))
            is SelectUsersResult.LoadingStarted -> state.copy(isLoading = true)
            is SelectUsersResult.LoadingFinished, is SelectUsersResult.LoadingFailed -> state.copy(isLoading = false)
            is SelectUsersResult.Error -> state.copy(error = OneShot(result.error))
        }
    }

    private fun UserModel.toUiModel(isSelected: Boolean) = UserUiModel(
        eid = eid,
        name = name.fullName,
        avatarUri = avatarUrl,
        jobTitle = jobTitle,
        isExternal = isExternal == true,
        isSelected = isSelected,
        userState = userState
    )
}
