/*
 * Converts java.time.LocalTime for Gson as its ISO-8601 text, such as "09:30" or "09:30:15". A
 * string token is read back with LocalTime.parse, and a JSON null is read as null.
 */
package com.vallelix.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException
import java.time.LocalTime
import javax.inject.Inject

class LocalTimeTypeAdapter @Inject constructor() : TypeAdapter<LocalTime>() {

    @Throws(IOException::class)
    override fun write(jsonWriter: JsonWriter, time: LocalTime?) {
        when (time) {
            null -> jsonWriter.nullValue()
            else -> jsonWriter.value(time.toString()) ?: jsonWriter.nullValue()
        }
    }

    @Throws(IOException::class)
    @Suppress("ThrowsCount")
    override fun read(jsonReader: JsonReader) = when (jsonReader.hasNext()) {
        false -> null
        true -> when (jsonReader.peek()) {
            // LocalTime.parse throws DateTimeParseException for text not in that form, such as
            // "9:30" without the leading zero.
            JsonToken.STRING -> LocalTime.parse(jsonReader.nextString())
            else -> {
                jsonReader.nextNull()
                null
            }
        }
    }
}
