package com.vallelix.ui.models

interface Deletable : Message {
    /** Text shown instead of the body once deleted; null while the message exists. */
    val deletedText: String?

    /** True once deleted, that is while [deletedText] is set. */
    val isDeleted: Boolean
        get() = deletedText != null
}
