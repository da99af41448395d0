package com.vallelix.ui.models

interface Duplicatable : Message {
    val isDuplicated: Boolean

    /** Author of the message this one was duplicated from. */
    val originalAuthorName: String?
}
