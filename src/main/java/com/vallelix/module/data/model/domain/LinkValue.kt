package com.vallelix.module.data.model.domain

import java.util.Date

/**
 * Where a featured link leads: a web page or a file.
 */
sealed class LinkValue {
    abstract val url: String

    class UrlModel(
        val id: String,
        value: String
    ) : LinkValue() {
        override val url: String = value
    }

    /**
     * createdAt is the file's last modification time in epoch milliseconds.
     */
    class FileModel(
        val id: String,
        eid: String,
        val fileName: String,
        contentType: String,
        override val url: String,
        createdAt: Long
    ) : LinkValue() {
        val fileEid: String = eid
        val mimeType: String = contentType
        val dateModified: Date = Date(createdAt)
    }
}
