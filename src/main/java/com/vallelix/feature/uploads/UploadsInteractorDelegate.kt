/*
 * Turns upload-related UI actions into result flows: it starts and observes file uploads, cancels
 * or deletes them, checks image resolutions and optionally resizes images before uploading, and
 * gathers a draft's images for a viewer. actionProcessor splits the incoming action stream by type
 * and merges the per-action flows back into one result stream. Each upload is started by the start
 * use case and then followed through the upload repository by its id, with analytics logged on
 * terminal states. Disk and repository work runs on the injected IO dispatcher.
 */
package com.vallelix.feature.uploads

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.feature.tasks.compose.ComposeTaskRepository
import com.vallelix.feature.tasks.data.ResizeImageException
import com.vallelix.module.data.model.domain.AttachmentModel
import com.vallelix.module.data.model.domain.ImageModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.storage.repository.ComposeRepository
import com.vallelix.storage.repository.news.ComposeNewsRepository
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.usecase.uploader.CancelUploadUseCaseCo
import com.vallelix.usecase.uploader.StartUploadUseCaseCo
import com.vallelix.usecase.uploader.UploadRepository
import com.vallelix.util.FileHelper
import com.vallelix.util.ImageUtils
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.rx.CoInteractorDelegate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

/**
 * Delegate plugged into a view model through CoInteractorDelegate; it keeps no mutable state
 * beyond the lazily read network eid.
 */
@Suppress("MaxLineLength")
class UploadsInteractorDelegate @Inject constructor(
    private val startUploadUseCase: StartUploadUseCaseCo,
    internal val uploadRepository: UploadRepository,
    internal val cancelUploadUseCase: CancelUploadUseCaseCo,
    internal val analyticsWrapper: AnalyticsWrapper,
    internal val fileHelper: FileHelper,
    private val composeRepository: ComposeRepository,
    private val composeNewsRepository: ComposeNewsRepository,
    private val composeTaskRepository: ComposeTaskRepository,
    sharedStorageUtils: SharedStorageUtils,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : CoInteractorDelegate<UploadsAction, UploadsResult> {

    /**
     * Read only on first access, which happens when an upload flow is collected, not when the
     * delegate is built.
     */
    private val networkEid: String by lazy {
        sharedStorageUtils.networkEid!!
    }

    override fun actionProcessor(action: Flow<UploadsAction>): Flow<UploadsResult> {
        // Each action type gets its own branch, so one kind of action never delays another.
        return merge(
            action.filterIsInstance<UploadsAction.UploadFile>().flatMapMerge(50) {
                uploadFile(it)
            },
            action.filterIsInstance<UploadsAction.DeleteUpload>().flatMapMerge(50) {
                deleteUpload(it)
            },
            action.filterIsInstance<UploadsAction.SendImageRemovedEvent>().flatMapMerge(50) {
                sendImageRemovedEvent(it)
            },
            action.filterIsInstance<UploadsAction.ImageClick>().flatMapMerge(50) {
                imageClick(it)
            },
            action.filterIsInstance<UploadsAction.UploadImages>()
                .flatMapLatest {
                    uploadImages(it)
                }
        )
    }

    /**
     * The start use case returns an id that is then observed, so every state change of that upload
     * passes through the chain below.
     */
    internal fun uploadFile(file: UploadsAction.UploadFile) =
        flow { emit(startUploadUseCase.execute(file.fileUri, networkEid, file.messageEid, file.uploadType)) }
            .flatMapLatest { uploadRepository.getUploadByIdFlow(it) }
            .filterSome()
            .onEach { sendAttachmentUploadDoneEvent(it, file.messageType, file.taskType) }
            // A finished upload reaches the draft through the upload repository; a failed one is
            // cancelled and reported.
            .filter { model -> model.state is UploadModel.State.Failed }
            .flatMapLatest { cancelUploadFlow(it) }
            .map<UploadModel, UploadsResult> { UploadsResult.UploadFailed(it) }
            .flowOn(ioDispatcher)

    /**
     * Emits no result; the cancel call runs only when the flow is collected.
     */
    internal fun deleteUpload(upload: UploadsAction.DeleteUpload) =
        flow<UploadsResult> {
            cancelUploadUseCase.execute(upload.uploadId)
        }.flowOn(ioDispatcher)

    /**
     * Images over the resolution limit need the user's answer first (ImageResizeRequired); when it
     * is yes they are resized, when no only the images within the limit are uploaded.
     */
    internal suspend fun uploadImages(images: UploadsAction.UploadImages): Flow<UploadsResult> = flow {
        // partition puts images whose check fails first, e.g. uris a, b, c with only a failing
        // give tooLarge = [a] and valid = [b, c].
        val (tooLarge, valid) = images.imageUris.partition { !isImageResolutionValid(it) }
        emitResizeRequired(images, tooLarge to valid)
        // With oversized images and no answer yet, the flow stops here, and the action is expected
        // to come back with shouldResize set.
        if (tooLarge.isNotEmpty() && images.shouldResize == null) {
            return@flow
        }
        ImageResizeStartedEmitter(tooLarge, images)(this)
        // shouldResize == false leaves resized empty, so only the valid images are uploaded.
        val resize = tooLarge.isNotEmpty() && images.shouldResize == true
        val resized = if (resize) resizeImagesToValidResolution(tooLarge) else emptyList()
        if (resize) {
            emit(UploadsResult.ImageResizeFinished)
        }
        // Each image reuses uploadFile, so failures are reported per image as UploadFailed.
        val uploads = (valid + resized).map {
            uploadFile(UploadsAction.UploadFile(images.messageEid, it, FileHelper.UPLOAD_TYPE_IMAGE, images.messageType, images.taskType))
        }
        // The uploads are merged, so their failures arrive in completion order rather than input
        // order.
        emitAll(merge(*uploads.toTypedArray()))
    }.catch { emitImageError(it) }

    /**
     * Each path is checked again before resizing; paths for which getImageFromUri returns null are
     * dropped from the result.
     */
    internal suspend fun resizeImagesToValidResolution(imagePaths: List<String>) = try {
        withContext(ioDispatcher) {
            imagePaths.mapNotNull {
                if (isImageResolutionValid(it)) {
                    it
                } else {
                    fileHelper.getImageFromUri(it, FileHelper.PICTURE_MAX_SIZE)
                }
            }
        }
    } catch (e: Exception) {
        // Any failure is wrapped in ResizeImageException, which the catch in uploadImages
        // receives.
        throw ResizeImageException(e)
    }

    /**
     * Reading the dimensions can fail for a bad uri; that failure also surfaces as
     * ResizeImageException.
     */
    internal suspend fun isImageResolutionValid(fileUri: String): Boolean =
        try {
            withContext(ioDispatcher) {
                val (width, height) = fileHelper.getImageWidthAndHeightFromUri(fileUri)
                ImageUtils.isImageResolutionValid(width, height)
            }
        } catch (e: Exception) {
            throw ResizeImageException(e)
        }

    internal fun sendImageRemovedEvent(event: UploadsAction.SendImageRemovedEvent) =
        flow<UploadsResult>(ImageRemovedEventLogger(event, this))

    /**
     * The index points into the combined list, so a missing item id gives -1.
     */
    internal suspend fun imageClick(click: UploadsAction.ImageClick): Flow<UploadsResult> {
        return flow {
            val attachments = getAttachmentsAndUpload(
                click.messageEid,
                click.messageType
            )
            // All three lists share one order, attachments first and then uploads: with two
            // attachments and one upload of id 7, clicking item 7 gives index 2.
            emit(
                UploadsResult.OpenImages(
                    attachments.map { it.second },
                    attachments.map { it.third },
                    attachments.indexOfFirst { it.first == click.item.id }
                )
            )
        }
    }

    private suspend fun getAttachmentsAndUpload(
        messageEid: String,
        type: MessageModel.Type
    ): List<Triple<String, String, String>> {
        return when (type) {
            MessageModel.Type.UPDATE, MessageModel.Type.COMMENT, MessageModel.Type.PRIVATE ->
                composeRepository.getMessageByEidFlow(messageEid).first().let {
                    mapAttachmentModelToEidUrlAndName(it.attachments) +
                        mapUploadsToEidUrlAndName(it.uploads)
                }
            MessageModel.Type.NEWS ->
                composeNewsRepository.getNewsByEidFlow(messageEid).first().let {
                    mapAttachmentModelToEidUrlAndName(it.attachments) +
                        mapUploadsToEidUrlAndName(it.uploads)
                }
            MessageModel.Type.TASK ->
                composeTaskRepository.getTaskByEidFlow(messageEid).first().let {
                    mapAttachmentModelToEidUrlAndName(it.attachments) +
                        mapUploadsToEidUrlAndName(it.uploads)
                }
            else -> throw IllegalArgumentException("Unsupported message type: $type")
        }
    }

    private fun mapAttachmentModelToEidUrlAndName(attachments: List<AttachmentModel>): List<Triple<String, String, String>> =
        attachments.filterIsInstance<ImageModel>().map {
            Triple(it.eid, it.url, it.name)
        }

    private fun mapUploadsToEidUrlAndName(uploads: List<UploadModel>): List<Triple<String, String, String>> =
        uploads.filter { it.uploadType == "image" }
            .map {
                // The numeric upload id becomes a string so it can be compared with item ids in
                // imageClick.
                Triple(it.id.toString(), it.uri, it.name)
            }

    private fun sendAttachmentUploadDoneEvent(
        model: UploadModel,
        type: MessageModel.Type,
        taskType: String? = null
    ) {
        // Only the first character is upper-cased, e.g. "news" becomes "News".
        val contentType = type.type.replaceFirstChar { it.uppercase() }

        val event = when (model.state) {
            is UploadModel.State.Failed -> Event.SimpleEvent(
                "Attachment upload success",
                mutableMapOf("Upload status" to "Fail", "Content type" to contentType).apply {
                    // When taskType is null, return@apply skips the put, so the "Task Type" key is
                    // left out.
                    put("Task Type", taskType ?: return@apply)
                }
            )

            is UploadModel.State.Finished -> Event.SimpleEvent(
                "Attachment upload success",
                mutableMapOf("Upload status" to "Success", "Content type" to contentType).apply {
                    put("Task Type", taskType ?: return@apply)
                }
            )

            else -> null
        }

        // States other than Failed and Finished give null, and nothing is logged.
        event?.let { analyticsWrapper.logEvent(it) }
    }
}
