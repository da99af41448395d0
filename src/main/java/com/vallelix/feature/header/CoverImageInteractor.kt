/*
 * Turns a stream of header image actions into a stream of results for choosing, capturing,
 * cropping, uploading and deleting a header image. Most actions map straight to one result,
 * passing along the action's uri or file. An upload emits a progress result first and then
 * whatever the upload use case returns. Splitting by type and merging lets different action types
 * run at the same time, so their results can interleave.
 */
package com.vallelix.feature.header

import com.vallelix.usecase.UploadHeaderBackgroundUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

class CoverImageInteractor @Inject constructor(
    private val uploadHeaderBackgroundUseCase: UploadHeaderBackgroundUseCase
) : CoInteractor<HeaderImageAction, HeaderImageResults> {

    // Each action type is handled separately; a new action cancels the previous one of the same type.
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun actionProcessor(action: Flow<HeaderImageAction>): Flow<HeaderImageResults> {
        // merge collects each of the nine branches concurrently, and each branch collects the
        // action flow separately, so a cold upstream runs once per branch.
        return merge(
            action.filterIsInstance<HeaderImageAction.ShowImageSelectMenu>().flatMapLatest {
                flowOf(HeaderImageResults.ShowHeaderImageMenu)
            },
            action.filterIsInstance<HeaderImageAction.CaptureImageScreen>().flatMapLatest {
                flowOf(HeaderImageResults.OpenCaptureImageAttachment)
            },
            action.filterIsInstance<HeaderImageAction.SelectImageScreen>().flatMapLatest {
                flowOf(HeaderImageResults.OpenSelectImageAttachment)
            },
            action.filterIsInstance<HeaderImageAction.ImageCaptureStarted>().flatMapLatest {
                onImageCaptureStarted(it)
            },
            action.filterIsInstance<HeaderImageAction.ImageCaptureDone>().flatMapLatest {
                flowOf(HeaderImageResults.ImageCaptureDone)
            },
            action.filterIsInstance<HeaderImageAction.OpenImageCropper>().flatMapLatest {
                openImageCropper(it)
            },
            action.filterIsInstance<HeaderImageAction.ImageCropDone>().flatMapLatest {
                onImageCropped(it)
            },
            action.filterIsInstance<HeaderImageAction.UploadHeaderImage>().flatMapLatest {
                uploadHeaderBackground(it)
            },
            action.filterIsInstance<HeaderImageAction.DeleteHeaderImage>().flatMapLatest {
                flowOf(HeaderImageResults.DeleteHeaderImage)
            },
        )
    }

    /**
     * These single-value flows finish at once, so cancellation by flatMapLatest has no effect on
     * them.
     */
    private fun onImageCropped(action: HeaderImageAction.ImageCropDone) =
        flowOf(HeaderImageResults.OnImageCropDone(action.uri))
    private fun openImageCropper(action: HeaderImageAction.OpenImageCropper) =
        flowOf(HeaderImageResults.OpenImageCropper(action.uri))
    private fun onImageCaptureStarted(action: HeaderImageAction.ImageCaptureStarted) =
        flowOf(HeaderImageResults.HeaderImageCaptureStarted(action.file))

    private fun uploadHeaderBackground(action: HeaderImageAction.UploadHeaderImage): Flow<HeaderImageResults> = flow {
        // Emitted before the suspending upload call so observers see progress while it runs.
        emit(HeaderImageResults.UploadHeaderImageInProgress)
        // If uploadImage throws, the exception leaves the merged flow and cancels all the other
        // branches with it.
        emit(
            uploadHeaderBackgroundUseCase.uploadImage(
                networkEid = action.networkEid,
                localAttachment = action.localAttachment,
                fileUploadType = action.headerType
            )
        )
    }
}
