package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.MessageModel

/**
 * What every message shown in a list has: its eid, its type and the viewer's permissions on it
 * (a comma-separated list, null when unknown).
 */
interface Message {
    val eid: String
    val type: MessageModel.Type
    val permissions: String?
}
