/*
 * Moshi adapter pair in which null passes through in both directions. Any failure of the URI
 * constructor while reading is rethrown as JsonDataException.
 */
package com.vallelix.api.typeadapter.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

import java.net.URI

/**
 * Serializes java.net.URI as a plain String.
 */
class JavaUriAdapter {
    @ToJson
    fun toJson(uri: URI?): String? = uri?.toString()

    @FromJson
    fun fromJson(s: String?): URI? {
        return try {
            s?.let(::URI)
        } catch (e: Exception) {
            throw JsonDataException(e)
        }
    }
}
