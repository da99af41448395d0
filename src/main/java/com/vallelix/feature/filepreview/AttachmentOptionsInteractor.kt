/*
 * Turns the options screen's stream of actions into results, and only StartFileDownload actions
 * lead to work. Each one runs the download use case in its own flow. DownloadStarted is emitted
 * once execute returns, and Error if anything in that flow throws.
 */
package com.vallelix.feature.filepreview

import com.vallelix.usecase.DownloadFileUseCaseCo
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

class AttachmentOptionsInteractor @Inject constructor(
    private val sharedStorageUtils: SharedStorageUtils,
    private val downloadFileUseCase: DownloadFileUseCaseCo
) : CoInteractor<AttachmentOptionsAction, AttachmentOptionsResult> {

    override fun actionProcessor(action: Flow<AttachmentOptionsAction>): Flow<AttachmentOptionsResult> =
        merge(
            action.filterIsInstance<AttachmentOptionsAction.StartFileDownload>()
                .flatMapMerge(transform = ::downloadFile)
        )

    private fun downloadFile(action: AttachmentOptionsAction.StartFileDownload) = flow<AttachmentOptionsResult> {
        with(action) {
            downloadFileUseCase.execute(
                fileUrl = url,
                fileName = fileName,
                mimeType = mimeType,
                networkEid = sharedStorageUtils.networkEid!!
            )
        }
        // Reached only when execute returns without throwing.
        emit(AttachmentOptionsResult.DownloadStarted)
    }.catch { emit(AttachmentOptionsResult.Error(it)) }
}
