/*
 * Fetches one page of files from the web service and stores it in the repository under a key built
 * from the type and parent. The type picks between the recent-files endpoint and the generic files
 * endpoint. Each returned message is wrapped as a LegacyFileModel, and files without a MIME type
 * are reported before saving. The first page (offset 0) goes through saveFiles and later pages
 * through addFiles. The Boolean result tells the caller whether another page may exist.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.FilesService
import com.vallelix.module.data.model.api.response.MessagesCollectionResponse
import com.vallelix.module.data.model.domain.LegacyFileModel
import com.vallelix.storage.repository.FilesRepository
import com.vallelix.util.Logger
import javax.inject.Inject

class GetFilesUseCase @Inject constructor(
    private val api: FilesService,
    private val filesRepository: FilesRepository,
    private val logger: Logger
) {
    suspend fun execute(
        networkEid: String,
        type: String,
        parentEid: String? = null,
        offset: Int = 0,
        count: Int = 30
    ): Boolean {

        // "recent_files" calls getRecentFiles with parentEid passed as groupEid. Every other type
        // calls getFiles, which is told parentEid is a group id whenever it is non-blank.
        val response: MessagesCollectionResponse = when (type) {
            "recent_files" ->
                api.getRecentFiles(
                    networkEid = networkEid,
                    groupEid = parentEid,
                    offset = offset,
                    count = count
                )
            else ->
                api.getFiles(
                    networkEid = networkEid,
                    type = type,
                    parentEid = parentEid,
                    isGroupEid = !parentEid.isNullOrBlank(),
                    offset = offset,
                    count = count
                )
        }

        // A missing embedded section or message list becomes an empty list, so an empty page is
        // still saved.
        val files = response.embedded?.messages.orEmpty().map {
            LegacyFileModel(it)
        }

        logNoMimeType(files, type)

        val compoundKey = filesRepository.createCompoundKey(type, parentEid)
        if (offset == 0) {
            filesRepository.saveFiles(compoundKey, files)
        } else {
            filesRepository.addFiles(compoundKey, files)
        }

        // A full page means more may follow. With count 30, 30 files gives true and 29 gives
        // false.
        return files.size >= count
    }

    private fun logNoMimeType(files: List<LegacyFileModel>, type: String) {
        // The breadcrumb lists the eids of the offending files, while the report only records
        // whether they came from recent files.
        val filesMissingMimeType = files.filter { it.mimeType.isNullOrBlank() }
        if (filesMissingMimeType.isNotEmpty()) {
            val isRecentFiles = type == "recent_files"
            logger.logBreadcrumbs("Files with no mime type: ${filesMissingMimeType.joinToString { it.eid }}")
            logger.report("Found file(s) with no mime type (isRecentFiles: $isRecentFiles)")
        }
    }
}
