/*
 * Converts android.net.Uri for Gson as its string form and reads any value back with Uri.parse.
 * Unlike the java.net.URI adapter, the text is neither trimmed nor has its spaces encoded.
 */
package com.vallelix.api.typeadapter

import android.net.Uri

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.io.IOException
import javax.inject.Inject

class UriTypeAdapter @Inject constructor() : TypeAdapter<Uri>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter, uri: Uri?) {
        when (uri) {
            null -> out.nullValue()
            else -> out.value(uri.toString())
        }
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader) = when {
        reader.hasNext() -> Uri.parse(reader.nextString())
        else -> null
    }
}
