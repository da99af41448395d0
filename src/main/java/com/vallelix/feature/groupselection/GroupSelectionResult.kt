/*
 * Root results report which collections have rows and carry the collection type, while each
 * GroupsLoaded carries one level's rows together with its parent. HasMore, the loading markers and
 * Error serve paging and progress for whichever flow emits them. In the recipient picker
 * interactor, LoadingStarted precedes a fetch, LoadingFinished follows a successful one, and a
 * failure gives LoadingFailed followed by Error instead.
 */
package com.vallelix.feature.groupselection

import com.vallelix.module.data.model.api.response.GroupTypeResponse
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.module.data.model.domain.RecipientModel

/**
 * Results of the group selection interactors. Each flow (people filter, recipient picker, task
 * assignees) has its own group, reduced by its own view model; the rest are shared by all three.
 */
sealed class GroupSelectionResult {

    /**
     * The root comes in two shapes: one for external users, whose groups may be null, and one with
     * collection flags.
     */
    sealed class PeopleFilterResult : GroupSelectionResult() {
        /** External users see their own groups under the all-people row. */
        data class RootScreenLoadedExternalUser(
            val groups: List<GroupModel>?,
            val groupTypes: List<GroupTypeResponse>,
            val type: GroupSelectionCollectionType,
        ) : PeopleFilterResult()

        /**
         * The flags tell which collections have any groups, so the root can offer a row for each.
         */
        data class RootScreenLoaded(
            val hasBusinessUnits: Boolean,
            val hasDepartments: Boolean,
            val groupTypes: List<GroupTypeResponse>,
            val type: GroupSelectionCollectionType,
        ) : PeopleFilterResult()

        /** parentGroupModel is null when parentGroupEid is a root row. */
        data class GroupsLoaded(
            val groups: List<GroupModel>,
            val parentGroupModel: GroupModel?,
            val parentGroupEid: String,
            val groupTypes: List<GroupTypeResponse>,
        ) : PeopleFilterResult()
    }

    /**
     * Emitted by GroupSelectionForRecipientPickerInteractor from the repository's stored groups
     * and selection.
     */
    sealed class RecipientResult : GroupSelectionResult() {
        /**
         * In the recipient picker, hasUsers is true only for a task picker that allows individual
         * tasks, hasNetwork depends on the active network's permission, and the remaining flags
         * reflect whether the stored collections are non-empty.
         */
        data class RootScreenLoaded(
            val hasUsers: Boolean,
            val hasNetwork: Boolean,
            val hasBusinessUnits: Boolean,
            val hasDepartments: Boolean,
            val hasBasicGroups: Boolean,
            val groupTypes: List<GroupTypeResponse>,
            val type: GroupSelectionCollectionType,
            val networkEid: String?,
        ) : RecipientResult()

        /**
         * selectedGroupEids is the whole current selection, not only this level's; parentGroupEid
         * is the raw eid, which may be a root row, and networkResponse is null without an active
         * network.
         */
        data class GroupsLoaded(
            val groups: List<RecipientGroupModel>,
            val groupTypes: List<GroupTypeResponse>,
            val selectedGroupEids: List<String>,
            val parentGroupModel: RecipientGroupModel?,
            val parentGroupEid: String,
            val type: GroupSelectionCollectionType,
            val networkResponse: NetworkResponse?,
        ) : RecipientResult()

        /**
         * Emitted once when selection finishes, holding the groups read before the selection is
         * cleared.
         */
        data class ReturnSelectedGroups(
            val selectedGroups: List<RecipientGroupModel>,
            val groupTypes: List<GroupTypeResponse>,
        ) : RecipientResult()
    }

    /**
     * The task assignee root also reports basic groups, and its levels hold RecipientModel rows.
     */
    sealed class TaskAssigneesResult : GroupSelectionResult() {
        data class RootScreenLoaded(
            val hasBusinessUnits: Boolean,
            val hasDepartments: Boolean,
            val hasBasicGroups: Boolean,
            val groupTypes: List<GroupTypeResponse>,
            val type: GroupSelectionCollectionType,
        ) : TaskAssigneesResult()

        /** isParentEnabled: the parent business unit is itself among the assignees. */
        data class GroupsLoaded(
            val groups: List<RecipientModel>,
            val parentGroupModel: RecipientModel?,
            val parentGroupEid: String,
            val isParentEnabled: Boolean,
            val groupTypes: List<GroupTypeResponse>,
        ) : TaskAssigneesResult()
    }

    /**
     * Carries the load use case's answer for the page just fetched.
     */
    data class HasMore(val hasMore: Boolean) : GroupSelectionResult()
    data class Error(val throwable: Throwable) : GroupSelectionResult()
    data object LoadingStarted : GroupSelectionResult()
    data object LoadingFinished : GroupSelectionResult()
    /**
     * Emitted immediately before Error when a load fails, so LoadingFinished is not sent for that
     * load.
     */
    data object LoadingFailed : GroupSelectionResult()
}
