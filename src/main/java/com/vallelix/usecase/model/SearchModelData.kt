package com.vallelix.usecase.model

/**
 * One hit of a global search; each kind of hit is its own subclass, so a when over them is
 * exhaustive.
 */
sealed class SearchModelData {
    abstract val eid: String
}
