package com.vallelix.ui.models

/**
 * A message written by a user whose account state and origin change how the author is shown.
 */
interface HasUserAuthor : HasAuthor {
    val authorState: AuthorState
    val isExternalAuthor: Boolean
}
