/*
 * Sealed action types for a user-selection screen, so a when over them can be exhaustive without
 * an else branch.
 */
package com.vallelix.viewmodel.selectusers

sealed class SelectUsersAction {
    /**
     * Here search has no default and must be passed explicitly, unlike in LoadNextPage.
     */
    data class SubscribeToData(
        val networkEid: String,
        val search: String?,
        val filteredEids: Set<String>,
        val excludeCurrentUser: Boolean,
        val insertCurrentUser: Boolean,
        val taskAuthorsInfo: TaskAuthorsInfo? = null,
    ) : SelectUsersAction()

    data class LoadNextPage(
        val networkEid: String,
        val search: String? = null,
        val taskAuthorsInfo: TaskAuthorsInfo? = null
    ) : SelectUsersAction()

    data class PreselectUsers(
        val networkEid: String,
        val preSelectedEids: Collection<String>
    ) : SelectUsersAction()
    /**
     * Carries the wanted selection state rather than a request to flip it.
     */
    data class ToggleSelection(val userEid: String, val shouldSelect: Boolean) : SelectUsersAction()
    /**
     * A singleton with generated equals and toString, so every use compares equal.
     */
    data object ClearEntireSelection : SelectUsersAction()
}
