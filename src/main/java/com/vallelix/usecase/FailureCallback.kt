/*
 * Forwards upload errors from the file repository, unchanged, to an UploadHeaderBackgroundUseCase
 * listener's onFailure.
 */
package com.vallelix.usecase

import com.vallelix.storage.repository.file.FileRepository

class FailureCallback(
	private val listener: UploadHeaderBackgroundUseCase.Listener
) : FileRepository.ErrorListener {

	override fun onFailure(throwable: Throwable) {
		listener.onFailure(throwable)
	}

}
