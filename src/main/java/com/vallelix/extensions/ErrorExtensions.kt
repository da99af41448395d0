package com.vallelix.extensions

import com.vallelix.module.data.model.error.ApiError
import com.vallelix.util.Logger

/**
 * Codes 400 to 429 inclusive, plus INVALID_REQUEST.
 */
fun ApiError.Code.isClientError() = value() in 400..429 || this == ApiError.Code.INVALID_REQUEST

fun Throwable.logOrReport(tag: String) {
    // Anything that is not an ApiError with a client-error code is only logged at debug level.
    if (this !is ApiError || !code.isClientError()) {
        Logger.debug(tag, localizedMessage ?: message ?: "unknown error")
    } else {
        Logger.reportWarning(tag, throwable = this)
    }
}

/** What to show the user: the API's own text when it sent one, otherwise the error's message. */
fun Throwable.humanReadableMessage(): String =
    (this as? ApiError)?.friendlyMessage ?: localizedMessage ?: message ?: javaClass.simpleName
