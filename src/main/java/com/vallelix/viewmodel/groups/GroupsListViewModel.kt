/*
 * Runs a paged, searchable list of groups that the user can join or leave. Each public method
 * posts an action to the CoViewModel base, which holds the interactor. The interactor turns those
 * actions into GroupsListResult values, and stateReducer folds each result into one
 * GroupsListState. That state holds the rows, a loading flag, a last-page flag, and one-shot error
 * and snackbar events, so each of those events is consumed once.
 */
package com.vallelix.viewmodel.groups

import com.vallelix.dagger.SingleThreadScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.ui.models.GroupItemUiModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.groups.GroupsListAction.JoinGroup
import com.vallelix.viewmodel.groups.GroupsListAction.LeaveGroup
import com.vallelix.viewmodel.groups.GroupsListAction.LoadData
import com.vallelix.viewmodel.groups.GroupsListAction.LoadMore
import com.vallelix.viewmodel.groups.GroupsListResult.Error
import com.vallelix.viewmodel.groups.GroupsListResult.HasMoreChanged
import com.vallelix.viewmodel.groups.GroupsListResult.ItemsLoaded
import com.vallelix.viewmodel.groups.GroupsListResult.JoinedGroup
import com.vallelix.viewmodel.groups.GroupsListResult.LeftGroup
import com.vallelix.viewmodel.groups.GroupsListResult.LoadingFinished
import com.vallelix.viewmodel.groups.GroupsListResult.LoadingStarted
import com.vallelix.viewmodel.groups.GroupsListResult.RequestedMembershipGroup
import com.vallelix.viewmodel.groups.GroupsListState.SnackbarType.JOINED
import com.vallelix.viewmodel.groups.GroupsListState.SnackbarType.LEFT
import com.vallelix.viewmodel.groups.GroupsListState.SnackbarType.REQUEST_SENT
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Inject

@HiltViewModel
internal class GroupsListViewModel @Inject constructor(
    interactor: GroupsListInteractor,
    @UiScheduler uiScheduler: Scheduler,
    @SingleThreadScheduler reduceScheduler: Scheduler
) : CoViewModel<GroupsListAction, GroupsListResult, GroupsListState>(interactor) {
    /**
     * Set after the first initGroups call, so later calls on the same instance do not start a
     * reload; loadGroups and loadMore ignore it.
     */
    private var isInited = false
    override fun getDefaultState() = GroupsListState(
        items = emptyList(),
        isLoading = false,
        isLastPage = false,
        error = OneShot.empty(),
        showSnackbar = OneShot.empty()
    )

    /**
     * The flag is set whether or not this call did the loading, so only the first call ever loads;
     * a later call with other arguments is dropped.
     */
    fun initGroups(networkEid: String, userEid: String?, groupsType: GroupsCollectionType, reset: Boolean) {
        if (!isInited) {
            loadGroups(networkEid, userEid, groupsType, reset)
        }
        isInited = true
    }

    fun loadGroups(
        networkEid: String,
        userEid: String?,
        groupsType: GroupsCollectionType,
        reset: Boolean,
        search: String = ""
    ) {
        // LoadData is posted before the first-page request at offset 0, so the two actions reach
        // the base class in that order.
        postAction(LoadData(networkEid, userEid, groupsType))
        postAction(LoadMore(networkEid, userEid, groupsType, offset = 0, reset, search))
    }

    fun loadMore(
        networkEid: String,
        userEid: String?,
        groupsType: GroupsCollectionType,
        offset: Int,
        reset: Boolean,
        search: String = ""
    ) {
        // The caller supplies the offset; reset and search are passed through unchanged.
        postAction(LoadMore(networkEid, userEid, groupsType, offset, reset, search))
    }

    fun leaveGroup(networkEid: String, group: GroupItemUiModel) {
        // Only the group's eid and groupType go into the action; the rest of the row model is not
        // used.
        postAction(LeaveGroup(networkEid, group.eid, group.groupType))
    }

    fun joinGroup(networkEid: String, group: GroupItemUiModel) {
        postAction(JoinGroup(networkEid, group.eid, group.groupType))
    }

    /**
     * ItemsLoaded replaces the whole list. A row's in-progress flag is true when its eid is in
     * loadingInProgress, and each pair's second value is passed on as the row's collection type.
     * HasMoreChanged is inverted: hasMore true gives isLastPage false. Error also clears isLoading
     * so no spinner is left running.
     */
    override fun stateReducer(): (GroupsListState, GroupsListResult) -> GroupsListState = { prevState, result ->
        when (result) {
            is ItemsLoaded -> prevState.copy(
                items = result.items.map { (item, meta) ->
                    item.toUiModel(result.loadingInProgress.contains(item.eid), meta)
                }
            )

            is HasMoreChanged -> prevState.copy(isLastPage = !result.hasMore)
            is Error -> prevState.copy(isLoading = false, error = OneShot(result.error))
            // Loading start and finish only toggle isLoading; items and errors are kept as they
            // are.
            LoadingStarted -> prevState.copy(isLoading = true)
            LoadingFinished -> prevState.copy(isLoading = false)
            // Each membership outcome emits a one-shot snackbar, so it is shown once rather than
            // on every later state copy.
            JoinedGroup -> prevState.copy(showSnackbar = OneShot(JOINED))
            LeftGroup -> prevState.copy(showSnackbar = OneShot(LEFT))
            RequestedMembershipGroup -> prevState.copy(showSnackbar = OneShot(REQUEST_SENT))
        }
    }
}
