package com.vallelix.feature.header

/**
 * A cover (header) image picked or cropped on the device, by its uri string.
 */
data class CoverImage(val uri: String)
