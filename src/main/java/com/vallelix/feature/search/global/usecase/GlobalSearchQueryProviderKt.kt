/*
 * Holds the combined embed and type parameter strings and the per-resource property allow lists
 * used by the query provider.
 */
package com.vallelix.feature.search.global.usecase

/**
 * Joins every per-type embed value from GlobalSearchQueryProvider, so a new type needs its
 * segments added here too.
 */
internal const val EMBED =
    "users,messages:update,messages:update.author,messages:comment.author,messages:comment.parent,conversations.lastMessage,conversations.lastMessage.author,messages:news,messages:file:document,messages:event,messages:file:image,messages:file:video,groups:basic,groups:business_unit,groups:any_department,messages:poll,messages:poll.author"
internal const val TYPE =
    "user,message:update,message:comment,conversation>message,message:news,message:file:document,message:event,message:file:image,message:file:video,group:basic,group:business_unit,group:any_department,message:poll"
/**
 * The user and group lists name the fields the mapper copies into user and group models, apart
 * from eid.
 */
private const val USER_ALLOW_LIST = "fullName,jobTitle,avatarThumbnailUrl"
private const val GROUP_ALLOW_LIST = "name,numMembers,emblemThumbnailUrl"
/**
 * Shared by document, image and video embeds; events swap file for title.
 */
private const val FILE_ALLOW_LIST = "messageType,created,file"
private const val EVENT_ALLOW_LIST = "messageType,created,title"
/**
 * Of the EMBED segments, messages:update, messages:news, messages:poll and
 * conversations.lastMessage have no key below.
 */
private const val COMMENT_PARENT_ALLOW_LIST = "messageType"

// Properties to return per embedded resource.
internal val propertyAllowListMap = mapOf(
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
    "properties[messages:poll.author]" to USER_ALLOW_LIST,
)
