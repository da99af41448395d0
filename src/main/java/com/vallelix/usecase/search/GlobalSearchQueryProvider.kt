/*
 * Supplies the fixed query strings sent with a search call: which embedded collections to return,
 * which result types to search, and which properties to return for each embedded collection. The
 * per-type overloads give the embed paths and type filter for a single SearchItemType, and UNKNOWN
 * maps to an empty string. The no-argument overloads return combined strings that cover every
 * other type at once. The provider holds no state.
 */
package com.vallelix.usecase.search

import com.vallelix.usecase.model.SearchItemType
import javax.inject.Inject

class GlobalSearchQueryProvider @Inject constructor() {

    /**
     * One embed value may name several comma-separated paths; for example, UPDATE asks for the
     * update and its author. The keys of propertyAllowListMap are built from these paths.
     */
    fun provideEmbed(type: SearchItemType) = when (type) {
        SearchItemType.USER -> "users"
        SearchItemType.UPDATE -> "messages:update,messages:update.author"
        SearchItemType.COMMENT -> "messages:comment.author,messages:comment.parent"
        SearchItemType.NEWS -> "messages:news"
        SearchItemType.PRIVATE_MESSAGE -> "conversations.lastMessage,conversations.lastMessage.author"
        SearchItemType.DOCUMENT -> "messages:file:document"
        SearchItemType.EVENT -> "messages:event"
        SearchItemType.IMAGE -> "messages:file:image"
        SearchItemType.VIDEO -> "messages:file:video"
        SearchItemType.GROUP -> "groups:basic"
        SearchItemType.BUSINESS_UNIT -> "groups:business_unit"
        SearchItemType.DEPARTMENT -> "groups:any_department"
        SearchItemType.POLL -> "messages:poll,messages:poll.author"
        SearchItemType.UNKNOWN -> ""
    }

    fun provideType(type: SearchItemType) = when (type) {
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

    fun provideAllowList() = propertyAllowListMap

    fun provideEmbed() = GLOBAL_SEARCH_EMBED

    fun provideType() = GLOBAL_SEARCH_TYPE
}

/**
 * Each key wraps an embed path as properties[path], and each value is a comma-separated list of
 * field names. Not every embed path has an entry: messages:update, messages:news, messages:poll
 * and conversations.lastMessage have none, while their author paths do. The lists below are const
 * val and are inlined at compile time, so declaring them after this map does not leave it with
 * unset values.
 */
private val propertyAllowListMap = mapOf(
    "properties[users]" to USER_ALLOW_LIST,
    "properties[messages:update.author]" to USER_ALLOW_LIST,
    "properties[messages:comment.author]" to USER_ALLOW_LIST,
    "properties[messages:comment.parent]" to COMMENT_PARENT_ALLOW_LIST,
    "properties[conversations.lastMessage.author]" to USER_ALLOW_LIST,
    "properties[messages:file:document]" to FILE_ALLOW_LIST,
    "properties[messages:event]" to EVENT_ALLOW_LIST,
    "properties[messages:file:image]" to FILE_ALLOW_LIST,
    "properties[messages:file:video]" to FILE_ALLOW_LIST,
    "properties[groups:basic]" to GROUP_ALLOW_LIST,
    "properties[groups:business_unit]" to GROUP_ALLOW_LIST,
    "properties[groups:any_department]" to GROUP_ALLOW_LIST,
    "properties[messages:poll.author]" to USER_ALLOW_LIST
)

/**
 * Joins every per-type value from provideEmbed(type) except UNKNOWN's empty one, so changing a
 * per-type path needs the same change here.
 */
private const val GLOBAL_SEARCH_EMBED =
    "users,messages:update,messages:update.author,messages:comment.author,messages:comment.parent,conversations.lastMessage,conversations.lastMessage.author,messages:news,messages:file:document,messages:event,messages:file:image,messages:file:video,groups:basic,groups:business_unit,groups:any_department,messages:poll,messages:poll.author"

/**
 * Likewise joins the per-type type filters, in a different order; conversation>message is the
 * PRIVATE_MESSAGE filter.
 */
private const val GLOBAL_SEARCH_TYPE = "user,message:update,message:comment,conversation>message,message:news,message:file:document,message:event,message:file:image,message:file:video,group:basic,group:business_unit,group:any_department,message:poll"

/**
 * USER_ALLOW_LIST and GROUP_ALLOW_LIST name the fields the mapper's converters copy besides eid.
 */
private const val USER_ALLOW_LIST = "fullName,jobTitle,avatarThumbnailUrl"
private const val COMMENT_PARENT_ALLOW_LIST = "messageType"
private const val GROUP_ALLOW_LIST = "name,numMembers,emblemThumbnailUrl"
private const val EVENT_ALLOW_LIST = "messageType,created,title"
private const val FILE_ALLOW_LIST = "messageType,created,file"
