/*
 * Navigation target naming a comment, its parent, and back-navigation.
 */
package com.vallelix.ui.navigation

data class NavigateToCommentThread(
    val commentEid: String,
    val parentEid: String,
    val shouldGoBackToParent: Boolean
) : NavigateTo
