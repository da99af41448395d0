/*
 * Supplies the embed, type and property parameters for search requests, either combined or
 * narrowed to one SearchItemType. The no-argument overloads return the constants from the
 * companion file, while each typed overload returns a subset of them: every per-type embed value
 * is made of comma-separated segments of EMBED, and every per-type type value is one entry of
 * TYPE.
 */
package com.vallelix.feature.search.global.usecase

import com.vallelix.usecase.model.SearchItemType
import javax.inject.Inject

class GlobalSearchQueryProvider @Inject constructor() {

    fun provideEmbed(): String {
        return EMBED
    }

    fun provideEmbed(type: SearchItemType): String {
        return when (type) {
            SearchItemType.USER -> "users"
            SearchItemType.UPDATE -> "messages:update,messages:update.author"
            SearchItemType.COMMENT -> "messages:comment.author,messages:comment.parent"
            SearchItemType.POLL -> "messages:poll,messages:poll.author"
            SearchItemType.NEWS -> "messages:news"
            SearchItemType.PRIVATE_MESSAGE -> "conversations.lastMessage,conversations.lastMessage.author"
            SearchItemType.DOCUMENT -> "messages:file:document"
            SearchItemType.EVENT -> "messages:event"
            SearchItemType.IMAGE -> "messages:file:image"
            SearchItemType.VIDEO -> "messages:file:video"
            SearchItemType.GROUP -> "groups:basic"
            SearchItemType.BUSINESS_UNIT -> "groups:business_unit"
            SearchItemType.DEPARTMENT -> "groups:any_department"
            // UNKNOWN yields an empty string here and in provideType, and the search call still
            // goes out with those empty values when the query is not blank.
            SearchItemType.UNKNOWN -> ""
        }
    }

    fun provideType(): String {
        return TYPE
    }

    fun provideType(type: SearchItemType): String {
        return when (type) {
            SearchItemType.USER -> "user"
            SearchItemType.UPDATE -> "message:update"
            SearchItemType.COMMENT -> "message:comment"
            SearchItemType.NEWS -> "message:news"
            SearchItemType.PRIVATE_MESSAGE -> "conversation>message"
            SearchItemType.DOCUMENT -> "message:file:document"
            SearchItemType.EVENT -> "message:event"
            SearchItemType.IMAGE -> "message:file:image"
            SearchItemType.VIDEO -> "message:file:video"
            SearchItemType.GROUP -> "group:basic"
            SearchItemType.BUSINESS_UNIT -> "group:business_unit"
            SearchItemType.DEPARTMENT -> "group:any_department"
            SearchItemType.POLL -> "message:poll"
            SearchItemType.UNKNOWN -> ""
        }
    }

    /**
     * The same map is returned whatever the type, so a single-type request still carries property
     * lists for every embedded resource.
     */
    fun provideAllowList(): Map<String, String> {
        return propertyAllowListMap
    }
}
