/*
 * Three restriction outcomes, each of which holds only whether its action is allowed.
 */
package com.vallelix.storage.repository.news

sealed class RestrictionState {
    data class Commentable(val isAllowed: Boolean) : RestrictionState()

    data class Reactable(val isAllowed: Boolean) : RestrictionState()

    data class CommentableAndReactable(val isAllowed: Boolean) : RestrictionState()
}
