package com.vallelix.feature.search.global

import java.net.URL

/**
 * Where a tap in the search screens leads; SearchNavigationHandler starts the screen.
 */
sealed class SearchNavigation {
    data class User(val userEid: String) : SearchNavigation()
    data class Update(val messageEid: String) : SearchNavigation()
    data class News(val messageEid: String) : SearchNavigation()
    data class Poll(val messageEid: String) : SearchNavigation()
    data class Event(val messageEid: String) : SearchNavigation()
    data class Conversation(val conversationEid: String) : SearchNavigation()
    data class Group(val eid: String) : SearchNavigation()
    data class Feedback(val url: URL) : SearchNavigation()
    data class AllResults(val type: SearchItemUiModel.SearchItemType, val query: String) : SearchNavigation()
    data class Image(val url: String, val name: String) : SearchNavigation()

    /** Only an hls stream can be played; a video without one is not opened. */
    data class Video(val hls: String?, val url: String, val name: String) : SearchNavigation()
    data class FilePreview(
        val fileUrl: String,
        val fileName: String,
        val mimeType: String,
        val networkEid: String,
    ) : SearchNavigation()
}
