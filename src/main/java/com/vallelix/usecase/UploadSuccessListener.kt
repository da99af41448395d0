/*
 * Resumes a suspended header-image upload with UploadHeaderImageDone carrying the response eid.
 * This maps the repository's success callback to a coroutine result.
 */
package com.vallelix.usecase

import com.vallelix.feature.header.HeaderImageResults
import com.vallelix.module.data.model.api.response.FileUploadResponse
import com.vallelix.storage.repository.file.FileRepository
import kotlinx.coroutines.CancellableContinuation

class UploadSuccessListener(
	private val cont: CancellableContinuation<HeaderImageResults>
) : FileRepository.FileUploadListener {

	override fun onSuccess(response: FileUploadResponse) {
		cont.resume(HeaderImageResults.UploadHeaderImageDone(eid = response.eid), null)
	}

}
