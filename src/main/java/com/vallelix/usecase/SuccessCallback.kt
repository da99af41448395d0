/*
 * Bridges the repository's upload-success callback to an UploadHeaderBackgroundUseCase listener,
 * passing on only the eid taken from the upload response.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.FileUploadResponse
import com.vallelix.storage.repository.file.FileRepository

class SuccessCallback(
	private val listener: UploadHeaderBackgroundUseCase.Listener
) : FileRepository.FileUploadListener {

	override fun onSuccess(response: FileUploadResponse) {
		listener.onSuccess(response.eid)
	}

}
