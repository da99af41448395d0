/*
 * Turns calls from the group selection screen into actions posted to the base view model, and
 * folds each result into GroupSelectionState. Results specific to the people filter, recipient
 * picker and task assignee flows go to the matching injected helper's reducer. Shared loading,
 * paging and error results are reduced here. A null group id routes loading and subscribing to
 * root-screen actions instead of group-specific ones.
 */
package com.vallelix.feature.groupselection

import com.vallelix.feature.groupselection.peoplefilter.GroupSelectionForPeopleFilterViewModel
import com.vallelix.feature.groupselection.recipients.GroupSelectionForRecipientPickerViewModel
import com.vallelix.feature.groupselection.taskassignees.GroupSelectionForTaskAssigneesViewModel
import com.vallelix.ui.models.GroupSelectionUiModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class GroupSelectionViewModel @Inject constructor(
    private val peopleFilterViewModel: GroupSelectionForPeopleFilterViewModel,
    private val recipientPickerViewModel: GroupSelectionForRecipientPickerViewModel,
    private val taskAssigneesViewModel: GroupSelectionForTaskAssigneesViewModel,
    interactor: GroupSelectionInteractor
) : CoViewModel<GroupSelectionAction, GroupSelectionResult, GroupSelectionState>(interactor) {
    /* STATE-RELATED */

    override fun getDefaultState(): GroupSelectionState = GroupSelectionState(
            OneShot.empty(),
            emptyList(),
            isLoading = false,
            hasMore = false,
            parentHeader = null,
            listHeader = null,
            parentGroupUiModel = null,
            checkLoadMore = OneShot.empty(),
            returnSelectedGroups = OneShot.empty(),
            networkResponse = null
        )

    /**
     * Delegated branches fetch the helper's reducer on every result and pass it the unchanged
     * previous state, so that helper alone decides which fields change. LoadingFinished also
     * raises checkLoadMore, while LoadingFailed only clears isLoading.
     */
    override fun stateReducer(): (GroupSelectionState, GroupSelectionResult) -> GroupSelectionState =
        { prevState, result ->
            when (result) {
                is GroupSelectionResult.PeopleFilterResult -> peopleFilterViewModel.stateReducer().invoke(prevState, result)
                is GroupSelectionResult.RecipientResult -> recipientPickerViewModel.stateReducer().invoke(prevState, result)
                is GroupSelectionResult.TaskAssigneesResult -> taskAssigneesViewModel.stateReducer().invoke(prevState, result)
                is GroupSelectionResult.HasMore -> prevState.copy(hasMore = result.hasMore)
                is GroupSelectionResult.Error -> prevState.copy(error = OneShot(result.throwable))
                is GroupSelectionResult.LoadingStarted -> prevState.copy(isLoading = true)
                is GroupSelectionResult.LoadingFinished -> prevState.copy(isLoading = false, checkLoadMore = OneShot(Unit))
                is GroupSelectionResult.LoadingFailed -> prevState.copy(isLoading = false)
            }
        }

    /* ACTIONS */

    fun loadGroups(groupEid: String?, type: GroupSelectionCollectionType, page: Int) {
        // A null groupEid means the top level, so page is dropped and no paging is requested for
        // the root screen.
        if (groupEid == null) {
            postAction(GroupSelectionAction.LoadRootScreen(type))
            return
        }

        postAction(GroupSelectionAction.LoadGroups(groupEid, type, page))
    }

    /**
     * Follows the same null split as loadGroups, without a page.
     */
    fun subscribeToGroups(groupEid: String?, type: GroupSelectionCollectionType) {
        if (groupEid == null) {
            postAction(GroupSelectionAction.SubscribeToRootScreen(type))
            return
        }

        postAction(GroupSelectionAction.SubscribeToGroups(groupEid, type))
    }

    /**
     * Toggles based on the model's current isSelected flag: a selected group posts UnselectGroup,
     * an unselected one posts SelectGroup.
     */
    fun selectGroup(group: GroupSelectionUiModel, type: GroupSelectionCollectionType) {
        if (group.isSelected) {
            postAction(GroupSelectionAction.UnselectGroup(group.groupEid, type))
        } else {
            postAction(GroupSelectionAction.SelectGroup(group.groupEid, type))
        }
    }

    /**
     * Only posts the action; returnSelectedGroups is never set in this class, so any list sent
     * back comes from a helper reducer.
     */
    fun finishSelection(type: GroupSelectionCollectionType) {
        postAction(GroupSelectionAction.FinishSelection(type))
    }
}
