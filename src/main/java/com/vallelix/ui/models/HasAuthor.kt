package com.vallelix.ui.models

interface HasAuthor : Message {
    /** Null when the author is not a user, e.g. the network itself. */
    val authorEid: String?
    val authorName: String
}
