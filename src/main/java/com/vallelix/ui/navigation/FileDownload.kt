package com.vallelix.ui.navigation

import com.vallelix.module.data.model.domain.FileModel

/**
 * A file link resolved to its file, ready to be previewed or downloaded in a network.
 */
data class FileDownload(
    val fileModel: FileModel,
    val networkEid: String,
) : NavigateTo
