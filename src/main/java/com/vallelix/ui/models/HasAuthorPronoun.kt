package com.vallelix.ui.models

interface HasAuthorPronoun : HasAuthor {
    /** Null when pronouns are off or the author has none. */
    val pronoun: String?
}
