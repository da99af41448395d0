/*
 * Adapts a Retrofit upload call into a cancellation handler that cancels the call and ignores the
 * cause.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.FileUploadResponse
import retrofit2.Call

internal class CancelUploadCall(
	private val uploadCall: Call<FileUploadResponse>
) : (Throwable?) -> Unit {
	override fun invoke(cause: Throwable?) {
		uploadCall.cancel()
	}
}
