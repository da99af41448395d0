package com.vallelix.module.data.model.domain

import java.util.Date

interface EditableModel : MessageModel {
    val isEdited: Boolean
    /**
     * Null when the message was never edited.
     */
    val editedDate: Date?
}
