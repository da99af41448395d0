/*
 * Reads and writes java.time.Instant for Gson as a JSON number of whole seconds since the epoch. A
 * null Instant is written as JSON null, and reading returns null when the reader has no next
 * value.
 */
package com.vallelix.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException
import java.time.Instant
import javax.inject.Inject

class InstantTypeAdapter @Inject constructor() : TypeAdapter<Instant>() {

    @Throws(IOException::class)
    override fun write(jsonWriter: JsonWriter, instant: Instant?) {
        // Only epochSecond is written, so an instant 5.7 s after the epoch comes out as 5.
        when (instant) {
            null -> jsonWriter.nullValue()
            else -> jsonWriter.value(instant.epochSecond) ?: jsonWriter.nullValue()
        }
    }

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader) = when (jsonReader.hasNext()) {
        false -> null
        true -> when (jsonReader.peek()) {
            JsonToken.NUMBER -> Instant.ofEpochSecond(jsonReader.nextLong())
            else -> {
                jsonReader.nextNull()
                null
            }
        }
    }
}
