package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonClass

/**
 * A menu icon given as a unicode glyph, a font icon name or an image url; any may be missing.
 */
@JsonClass(generateAdapter = true)
data class IconModel(
    val name: String?,
    val unicode: String?,
    val url: String?
)
