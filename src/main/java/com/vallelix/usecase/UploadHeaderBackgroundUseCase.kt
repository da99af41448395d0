/*
 * Starts header-image uploads through the file repository in two ways. The callback form reports
 * to a Listener through adapters. The suspending form waits until an adapter resumes it with a
 * HeaderImageResults value.
 */
package com.vallelix.usecase

import com.vallelix.feature.header.HeaderImageResults
import com.vallelix.storage.repository.file.FileRepository
import com.vallelix.module.data.model.domain.LocalAttachment
import kotlinx.coroutines.suspendCancellableCoroutine
import javax.inject.Inject

class UploadHeaderBackgroundUseCase @Inject constructor(private val fileRepository: FileRepository) {

	fun uploadImage(
		networkEid: String,
		attachment: LocalAttachment,
		listener: Listener
	) {
		fileRepository.uploadFile(
			networkEid,
			attachment,
			SuccessCallback(listener),
			FailureCallback(listener),
			"news_header_background"
		)
	}

	interface Listener {
		fun onSuccess(eid: String)
		fun onFailure(throwable: Throwable)
	}

	suspend fun uploadImage(
		networkEid: String,
		localAttachment: LocalAttachment,
		fileUploadType: String
	): HeaderImageResults =
		suspendCancellableCoroutine { cont ->

			val call = fileRepository.uploadFile(
				networkEid,
				localAttachment,
				UploadSuccessListener(cont),
				UploadErrorListener(cont),
				fileUploadType
			)
			// This is registered after the call is created, so cancelling the coroutine also
			// cancels the upload in progress.
			cont.invokeOnCancellation(CancelUploadCall(call))

		}
}
