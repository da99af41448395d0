package com.vallelix.module.data.model.domain

/**
 * A featured link of a network or group.
 */
class LinkModel(
    id: String,
    val title: String,
    link: LinkValue
) {
    val linkId: String = id
    val linkValue: LinkValue = link
}
