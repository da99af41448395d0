package com.vallelix.storage.repository

import com.vallelix.module.data.model.domain.FileModel
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The file lists loaded so far, in memory, each under the key of its folder (or file type) and
 * search term. Files are not stored in the database.
 */
@Singleton
class FilesRepository @Inject constructor() {

    private val files = MutableStateFlow<Map<String, List<FileModel>>>(ConcurrentHashMap())

    /**
     * One key per list: the type alone, or type and search term, e.g. "recent_files" or
     * "folder1:report". A blank term means no search, so null and "" give the same key.
     */
    fun createCompoundKey(type: String, search: String?): String =
        if (search.isNullOrBlank()) type else "$type:$search"

    /** Emits the stored list (empty until loaded) and again on every change of it. */
    fun getFilesFlow(compoundKey: String): Flow<List<FileModel>> =
        files.map { it[compoundKey].orEmpty() }.distinctUntilChanged()

    /** Replaces the list, e.g. with a first page. */
    fun saveFiles(compoundKey: String, newFiles: List<FileModel>) {
        update(compoundKey) { newFiles }
    }

    /** Appends a further page. */
    fun addFiles(compoundKey: String, newFiles: List<FileModel>) {
        update(compoundKey) { it + newFiles }
    }

    @Synchronized
    private fun update(compoundKey: String, change: (List<FileModel>) -> List<FileModel>) {
        val current = files.value
        files.value = ConcurrentHashMap(current).apply { put(compoundKey, change(current[compoundKey].orEmpty())) }
    }
}
