package com.vallelix.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/**
 * Gson adapter for ISO-8601 date-times with an offset, e.g. "2020-03-01T09:30:00.000+01:00", the
 * same shape as the Gson date format set in NetworkModule.
 */
class ZonedDateTimeTypeAdapter @Inject constructor() : TypeAdapter<ZonedDateTime>() {

    @Throws(IOException::class)
    override fun write(jsonWriter: JsonWriter, dateTime: ZonedDateTime?) {
        when (dateTime) {
            null -> jsonWriter.nullValue()
            else -> jsonWriter.value(dateTime.format(FORMATTER))
        }
    }

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): ZonedDateTime? = when (jsonReader.peek()) {
        JsonToken.NULL -> {
            jsonReader.nextNull()
            null
        }
        // A value without an offset or zone makes parse throw.
        else -> ZonedDateTime.parse(jsonReader.nextString(), DateTimeFormatter.ISO_DATE_TIME)
    }

    private companion object {
        val FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    }
}
