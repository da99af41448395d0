package com.vallelix.extensions

import org.json.JSONObject

/** The map as a JSON object, its values as they are. */
fun toJSONObject(properties: Map<String, Any?>): JSONObject = JSONObject().apply {
    properties.forEach { (key, value) -> put(key, value ?: JSONObject.NULL) }
}
