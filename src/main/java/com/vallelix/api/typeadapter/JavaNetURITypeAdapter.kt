/*
 * Converts java.net.URI for Gson to and from its string form. Reading trims the text and
 * percent-encodes spaces before calling the URI constructor, and any URISyntaxException from that
 * constructor reaches the caller.
 */
package com.vallelix.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.io.IOException
import java.net.URI
import javax.inject.Inject

class JavaNetURITypeAdapter @Inject constructor() : TypeAdapter<URI>() {

    @Throws(IOException::class)
    override fun write(out: JsonWriter, uri: URI?) {
        when (uri) {
            null -> out.nullValue()
            else -> out.value(uri.toString())
        }
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): URI? = when (reader.hasNext()) {
        false -> null
        true -> {
            // Only spaces are encoded, so " my file.pdf " becomes "my%20file.pdf"; any other
            // illegal character still reaches the constructor unchanged.
            val string = reader.nextString().trim().let { originalString ->
                when {
                    " " in originalString -> originalString.replace(" ", "%20")
                    else -> originalString
                }
            }
            // At this point the string should be properly formatted, otherwise throw an exception:
            URI(string)
        }
    }
}
