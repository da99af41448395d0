/*
 * Turns a URL into a navigation target, and file links into a permission-gated download. Only the
 * first active network is used. The URL is parsed against that network. A UrlType.File result goes
 * through a write-storage permission check and a file fetch, and every other type maps straight to
 * navigation from the network's root folder. Each flatMapLatest cancels the previous inner flow
 * when its upstream emits again.
 */
package com.vallelix.usecase

import android.Manifest
import com.vallelix.module.data.model.domain.UrlType
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.ui.navigation.FileDownload
import com.vallelix.ui.navigation.PermissionNeeded
import com.vallelix.ui.navigation.toNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import javax.inject.Inject

class GetNavigationFromUrlAndDownloadFileUseCaseCo @Inject constructor(
    private val parseUrlForNavigationUseCase: ParseUrlForNavigationUseCase,
    private val networkRepositoryRx: NetworkRepositoryCo,
    private val getFileUseCase: GetFileUseCaseCo,
    private val checkPermissionsUseCase: CheckPermissionsUseCase,
) {
    /**
     * Emits either a navigation value, a FileDownload or PermissionNeeded, hence the loose Flow<*>
     * type.
     */
    fun execute(url: String): Flow<*> =
        networkRepositoryRx.getActiveNetworkFlow().take(1).flatMapLatest { network ->
            parseUrlForNavigationUseCase
                .executeCo(url)
                .flatMapLatest { urlType ->
                    (urlType as? UrlType.File)?.let { handleFileObservable(network.eid, it.eid) }
                        ?: flowOf(urlType.toNavigation(network.rootFolderEid))
                }
        }

    private fun handleFileObservable(
        networkEid: String,
        fileEid: String,
    ) = checkPermissionsUseCase
        .execute(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .flatMapLatest { granted ->
            if (granted) {
                getFileUseCase
                    .execute(networkEid, fileEid)
                    .map { fileModel ->
                        FileDownload(
                            fileModel,
                            networkEid,
                        )
                    }
            } else {
                // Emits once and completes, with no fetch attempted.
                flowOf(PermissionNeeded)
            }
        }
}
