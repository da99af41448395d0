package com.vallelix.extensions

import org.xml.sax.Attributes

/*
 * Attributes of image and video tags in HTML bodies. The urls and file name of a video are put on
 * its tag by the screen that shows it ("hls_url", "file_url", "file_name"). An empty value counts
 * as absent.
 */

fun Attributes.getSrcUrl(): String? = valueOf("src")

fun Attributes.getVideoEid(): String? = valueOf("data-eid")

fun Attributes.getVideoThumbnailUrl(): String? = valueOf("poster")

fun Attributes.getHlsUrl(): String? = valueOf("hls_url")

fun Attributes.getFileUrl(): String? = valueOf("file_url")

fun Attributes.getFileName(): String? = valueOf("file_name")

private fun Attributes.valueOf(name: String): String? = getValue(name)?.takeIf { it.isNotEmpty() }
