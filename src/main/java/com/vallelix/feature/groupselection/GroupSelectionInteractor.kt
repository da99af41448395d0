/*
 * Splits one stream of group-selection actions into three by collection type, hands each part to
 * the interactor for people filters, recipient pickers or task-assignee filters, and merges their
 * results back into one stream. The three child interactors share nothing here. Their only link is
 * the common upstream action flow, which each filtered branch collects on its own.
 */
package com.vallelix.feature.groupselection

import com.vallelix.feature.groupselection.peoplefilter.GroupSelectionForPeopleFilterInteractor
import com.vallelix.feature.groupselection.recipients.GroupSelectionForRecipientPickerInteractor
import com.vallelix.feature.groupselection.taskassignees.GroupSelectionForTaskAssigneesInteractor
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.merge

internal class GroupSelectionInteractor @Inject constructor(
    private val peopleFilterInteractor: GroupSelectionForPeopleFilterInteractor,
    private val recipientInteractor: GroupSelectionForRecipientPickerInteractor,
    private val taskAssigneesInteractor: GroupSelectionForTaskAssigneesInteractor
) : CoInteractor<GroupSelectionAction, GroupSelectionResult> {

    // Routes each action to the interactor that handles its collection type
    override fun actionProcessor(action: Flow<GroupSelectionAction>): Flow<GroupSelectionResult> {
        // Each filter is a separate cold flow, so after merging, the upstream action flow is
        // collected three times, once per branch. An action whose type matches none of the three
        // predicates yields no result at all.
        val peopleFilterAction = action.filter { isFilterType(it.type) }
        val recipientAction = action.filter { isRecipientPickerType(it.type) }
        val taskAssigneesAction = action.filter { isTaskAssigneesFilterType(it.type) }

        val peopleFilterResults = peopleFilterInteractor.actionProcessor(peopleFilterAction)
        val recipientResults = recipientInteractor.actionProcessor(recipientAction)
        val taskAssigneesResults = taskAssigneesInteractor.actionProcessor(taskAssigneesAction)

        // merge collects all three result flows concurrently and emits in arrival order, so
        // results from different branches have no fixed order relative to each other.
        return merge(
            peopleFilterResults,
            recipientResults,
            taskAssigneesResults
        )
    }

    private fun isRecipientPickerType(type: GroupSelectionCollectionType): Boolean =
        type is GroupSelectionCollectionType.RecipientPickerForTasks ||
            type is GroupSelectionCollectionType.RecipientPickerForUpdates ||
            type is GroupSelectionCollectionType.RecipientPickerForNews ||
            type is GroupSelectionCollectionType.RecipientPickerForEvents ||
            type is GroupSelectionCollectionType.RecipientPickerForPolls

    private fun isFilterType(type: GroupSelectionCollectionType): Boolean =
        type is GroupSelectionCollectionType.PeopleFilter

    private fun isTaskAssigneesFilterType(type: GroupSelectionCollectionType): Boolean =
        type is GroupSelectionCollectionType.TaskDetailAssigneesFilter
}
