package com.vallelix.module.data.model.api.response

import java.util.Date

/**
 * The featured links of a network or group.
 */
data class FeaturedResponse(
    val links: List<Link>?
) {
    /**
     * linkType tells which of value (a url) and fileInfo is set.
     */
    data class Link(
        val linkId: String,
        val linkType: String,
        val title: String,
        val value: String?,
        val fileInfo: FileInfo?,
        val dateModified: Date?
    )

    data class FileInfo(
        val EID: String,
        val originalName: String,
        val mimeType: String,
        val url: String
    )
}
