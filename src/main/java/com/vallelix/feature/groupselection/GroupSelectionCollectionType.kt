package com.vallelix.feature.groupselection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the group selection screen is opened for; it travels to GroupSelectionActivity as the
 * "type" extra. The recipient pickers choose recipients of a message of one type, the filters
 * narrow a people or assignee list.
 */
sealed class GroupSelectionCollectionType : Parcelable {
    /** Toolbar title; null falls back to the generic title. */
    open val title: String? get() = null

    /** Only event recipients can be several groups; every other type returns the first pick. */
    open val isMultipleSelection: Boolean get() = false

    /**
     * canAssignIndividualTasks offers the people row; selectedUsersOnly and
     * allowSelectingAllCrossFunctionalGroups are set by the task filters.
     */
    @Parcelize
    data class RecipientPickerForTasks(
        val canAssignIndividualTasks: Boolean = true,
        override val title: String? = null,
        val selectedUsersOnly: Boolean = false,
        val allowSelectingAllCrossFunctionalGroups: Boolean = false,
    ) : GroupSelectionCollectionType()

    @Parcelize
    data class RecipientPickerForUpdates(override val title: String? = null) : GroupSelectionCollectionType()

    @Parcelize
    data class RecipientPickerForNews(override val title: String? = null) : GroupSelectionCollectionType()

    @Parcelize
    data class RecipientPickerForEvents(override val title: String? = null) : GroupSelectionCollectionType() {
        override val isMultipleSelection: Boolean get() = true
    }

    @Parcelize
    data class RecipientPickerForPolls(override val title: String? = null) : GroupSelectionCollectionType()

    @Parcelize
    data object PeopleFilter : GroupSelectionCollectionType()

    @Parcelize
    data class TaskDetailAssigneesFilter(val taskEid: String) : GroupSelectionCollectionType()
}
