// Stand-in for the GIPHY SDK's GPHCore (com.giphy.sdk.core); answers from the ids it is given, without a GIF service.
package com.giphy.sdk.core

import com.giphy.sdk.core.models.Media

/** The answer to a media request. */
class MediaResponse(val data: Media?)

object GPHCore {
    /** The key set by Giphy.configure; requests fail until it is set. */
    internal var apiKey: String? = null

    /**
     * Looks up the media with [id] and calls [completionHandler] with it, or with an error when
     * the SDK is not configured or the id is blank.
     */
    fun gifById(id: String, completionHandler: (MediaResponse?, Throwable?) -> Unit) {
        when {
            apiKey == null -> completionHandler(null, IllegalStateException("Giphy.configure was not called"))
            id.isBlank() -> completionHandler(null, IllegalArgumentException("No GIF id"))
            else -> completionHandler(MediaResponse(Media.fromId(id)), null)
        }
    }
}
