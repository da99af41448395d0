package com.vallelix.ui.models

/**
 * A file row: description is a second line such as the modification date; an empty url means the
 * file can't be opened or downloaded.
 */
data class FileUiModel(
    val title: String,
    val fileEid: String,
    val mimeType: String,
    val description: String?,
    val url: String?,
)
