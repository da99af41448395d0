/*
 * Forces null serialization on while a delegate Gson adapter writes one value, then restores the
 * writer's earlier setting; reads go straight to the delegate.
 */
package com.vallelix.module.data.model.api.other

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Wraps a delegate adapter so that null attributes are included when writing.
 */
internal class SerializeNullAdapter<T> constructor(
    private val delegate: TypeAdapter<T>
) : TypeAdapter<T>() {

    override fun write(jsonWriter: JsonWriter, value: T) {
        val oldSerializeNulls = jsonWriter.serializeNulls
        jsonWriter.serializeNulls = true
        try {
            delegate.write(jsonWriter, value)
        } finally {
            // This runs in finally, so the shared writer gets its setting back even if the
            // delegate throws.
            jsonWriter.serializeNulls = oldSerializeNulls
        }
    }

    override fun read(reader: JsonReader?): T {
        return delegate.read(reader)
    }
}
