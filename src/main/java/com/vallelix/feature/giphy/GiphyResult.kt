/*
 * Models the three outcomes of a Giphy pick: the chosen media, a cancellation, or an error
 * message.
 */
package com.vallelix.feature.giphy

import com.giphy.sdk.core.models.Media

sealed class GiphyResult {
    data class Success(val media: Media) : GiphyResult()
    data object Cancelled : GiphyResult()
    data class Error(val message: String) : GiphyResult()
}
