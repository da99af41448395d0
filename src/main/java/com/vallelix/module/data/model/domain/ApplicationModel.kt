package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.ApplicationResponse

/**
 * An app of the network with the entry picked to open it.
 */
class ApplicationModel(
    appEid: String,
    val entry: ApplicationResponse.Entry,
    localName: String
) {
    val eid: String = appEid
    val name: String = localName
}
