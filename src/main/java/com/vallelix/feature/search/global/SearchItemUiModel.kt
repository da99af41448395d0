/*
 * Holds the display data for one search result, which is a kind, a target id, two lines of text,
 * an image and optional extra detail, as a subtype of SearchUiModel.
 */
package com.vallelix.feature.search.global

import com.vallelix.module.data.model.domain.MessageModel

/**
 * Only parentType and body have defaults (null), so every other field must be given when a result
 * is built.
 */
data class SearchItemUiModel(
    val targetEid: String,
    val type: SearchItemType,
    val parentType: MessageModel.Type? = null,
    val primaryText: String,
    val secondaryText: String,
    val image: ImageSource,
    val body: CharSequence? = null,
) : SearchUiModel() {
    /**
     * An image is either a local resource id or a remote URL, so code that draws it must handle
     * both cases.
     */
    sealed class ImageSource {
        data class Local(val iconId: Int) : ImageSource()
        data class Api(val url: String) : ImageSource()
    }

    enum class SearchItemType {
        USER,
        UPDATE,
        COMMENT,
        NEWS,
        PRIVATE_MESSAGE,
        DOCUMENT,
        EVENT,
        IMAGE,
        VIDEO,
        GROUP,
        BUSINESS_UNIT,
        DEPARTMENT,
        POLL,
        UNKNOWN;

        /**
         * Gives each kind a fixed lowercase key, with colons nesting subtypes, e.g. VIDEO gives
         * messages:file:video.
         */
        fun toOriginalName() = when (this) {
            USER -> "users"
            UPDATE -> "messages:update"
            COMMENT -> "messages:comment"
            NEWS -> "messages:news"
            PRIVATE_MESSAGE -> "conversations"
            DOCUMENT -> "messages:file:document"
            EVENT -> "messages:event"
            IMAGE -> "messages:file:image"
            VIDEO -> "messages:file:video"
            GROUP -> "groups:basic"
            BUSINESS_UNIT -> "groups:business_unit"
            DEPARTMENT -> "groups:any_department"
            POLL -> "messages:poll"
            UNKNOWN -> "unknown"
        }
    }
}
