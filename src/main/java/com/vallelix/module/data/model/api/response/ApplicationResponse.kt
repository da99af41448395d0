/*
 * Describes an application decoded with Gson: the JSON key EID fills eid, and a list of nested
 * Entry objects carries per-entry data.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class ApplicationResponse(
    @SerializedName("EID") override val eid: String,
    override val type: String,
    var entries: List<Entry>?,
    var icon: String?,
    var iconThumbnailUrl: String?,
    var localName: String?,
    var name: Map<String, String>?,
    var permissions: List<String>?
) : IApiObject {
    /**
     * One item of entries; devices, position and url are declared non-null, while icon,
     * iconThumbnailUrl, label and fallbackUrl may be null.
     */
    data class Entry(
        val devices: String,
        val icon: String?,
        val iconThumbnailUrl: String?,
        val hasMenuItem: Boolean,
        val label: Map<String, String>?,
        val position: String,
        val url: String,
        val fallbackUrl: String?
    )
}
