// Stand-in for the GIPHY SDK's Media model (com.giphy.sdk.core.models); no GIF service is reachable here.
package com.giphy.sdk.core.models

/**
 * One GIF: its GIPHY [id], the [url] of its page, and the [images] it can be shown with.
 */
class Media(val id: String, val url: String?, val images: Images) {

    companion object {
        /** The media that GIPHY serves under [id], at its public page and file addresses. */
        fun fromId(id: String) = Media(
            id,
            "https://giphy.com/gifs/$id",
            Images(Image("https://media.giphy.com/media/$id/giphy.gif"))
        )
    }
}

/** The renditions of a media; only the original is used. */
class Images(val original: Image?)

/** One rendition, with the address of its GIF file. */
class Image(val gifUrl: String?)
