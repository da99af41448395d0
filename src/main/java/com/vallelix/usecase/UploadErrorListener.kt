/*
 * Turns the repository's error callback into a result for a suspended header-image upload.
 */
package com.vallelix.usecase

import com.vallelix.feature.header.HeaderImageResults
import com.vallelix.storage.repository.file.FileRepository
import kotlinx.coroutines.CancellableContinuation

class UploadErrorListener(
	private val cont: CancellableContinuation<HeaderImageResults>
) : FileRepository.ErrorListener {
	override fun onFailure(throwable: Throwable) {
		// A failure resumes the coroutine normally with an error result rather than throwing an
		// exception.
		cont.resume(HeaderImageResults.UploadHeaderImageError(throwable), null)

	}

}
