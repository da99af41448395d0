/*
 * Turns clicks inside a message's HTML body into navigation results for the message detail screen.
 * actionProcessor splits the incoming actions by type: image clicks go to imageLinkClicked, link
 * clicks go to linkClicked, and their outputs are merged into one Result stream. For an image
 * click, the message is read once, the clicked URL is matched against the message's image
 * attachments, and the image screen is opened at that index. For a link click, the navigation from
 * the use case is mapped to a file preview, a storage-permission request, or passed on as it is,
 * and failures become error results.
 */
package com.vallelix.viewmodel.delegates.htmlbody

import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.HasAttachmentsModel
import com.vallelix.module.data.model.domain.ImageModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.ui.navigation.FileDownload
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.navigation.NavigateToFilePreview
import com.vallelix.ui.navigation.NavigateToImagesScreen
import com.vallelix.ui.navigation.PermissionNeeded
import com.vallelix.usecase.GetNavigationFromUrlAndDownloadFileUseCaseCo
import com.vallelix.util.Logger
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.CoInteractorDelegate
import com.vallelix.viewmodel.rx.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class HtmlBodyInteractorDelegateCo @Inject constructor(
    private val messageRepository: MessageRepository,
    private val getNavigationFromUrlAndDownloadFileUseCase: GetNavigationFromUrlAndDownloadFileUseCaseCo,
    private val logger: Logger,
) : CoInteractorDelegate<HtmlBodyAction, Result> {

    /**
     * transformLatest on each stream means a new click of the same kind cancels any unfinished
     * work for the previous one, while image and link clicks never cancel each other.
     */
    override fun actionProcessor(action: Flow<HtmlBodyAction>): Flow<Result> =
        merge(
            action.filterIsInstance<HtmlBodyAction.ImageClicked>().transformLatest { imageLinkClicked(it).let { result -> emitAll(result) } },
            action.filterIsInstance<HtmlBodyAction.LinkClicked>().transformLatest { linkClicked(it).let { result -> emitAll(result) } },
        )

    /**
     * Only the first message that passes filterSome is used, so later updates to the stored
     * message do not trigger the navigation again.
     */
    private fun imageLinkClicked(action: HtmlBodyAction.ImageClicked): Flow<MessageDetailResult.Navigation> =
        messageRepository.getMessageByEidFlow(action.messageEid)
            .filterSome().take(1)
            .map { msg ->
                val attachments = (msg as HasAttachmentsModel).attachments
                val images = attachments.filterIsInstance<ImageModel>()
                // The clicked URL may be any of four URL forms of an image, and the first image
                // matching any of them wins. For example, if the images are [a, b] and the URL
                // equals b's previewUrlSmall, the position is 1.
                val position: Int = images.indexOfFirst {
                    it.previewUrlBig == action.url ||
                        it.previewUrlSmall == action.url ||
                        it.previewUrlAttachment == action.url ||
                        it.url == action.url
                }
                // names and urls are built in the same order as images, so the position indexes
                // both lists consistently.
                val names = images.map { it.name }
                val urls = images.map { it.url }

                // With no images, indexOfFirst already gives -1. The null returned here is dropped
                // by filterNotNull, so the flow finishes without navigating.
                if (position == -1 || images.isEmpty()) {
                    logger.report("Can't find matching ImageModel attachment. ImageModels found: ${images.size}, position: $position, attachments: ${attachments.size}")
                    return@map null // No corresponding image found
                } else {
                    MessageDetailResult.Navigation(NavigateToImagesScreen(urls, names, position))
                }
            }
            .filterNotNull()

    private fun linkClicked(action: HtmlBodyAction.LinkClicked): Flow<Result> {
        return getNavigationFromUrlAndDownloadFileUseCase.execute(action.url)
            .map { navigation ->
                when (navigation) {
                    is FileDownload -> {
                        // This exception is turned into MessageDetailResult.Error by the catch at
                        // the end of the chain.
                        val url = navigation.fileModel.fileUrl ?: throw RuntimeException("File url is null")
                        val filename = navigation.fileModel.filename
                        val mimeType = navigation.fileModel.mimeType
                        val networkEid = navigation.networkEid

                        MessageDetailResult.Navigation(NavigateToFilePreview(url, filename, mimeType, networkEid))
                    }
                    PermissionNeeded -> HtmlBodyResult.RequestStoragePermission
                    else -> MessageDetailResult.Navigation(navigation as NavigateTo)
                }
            }
            .catch { emit(MessageDetailResult.Error(it)) }
    }
}
