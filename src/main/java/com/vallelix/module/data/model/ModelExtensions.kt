/*
 * Extension helpers over API responses and domain models that return null or false instead of
 * failing on missing data. They pull attachment URLs and names, look up application entries and
 * localized labels with an "en-US" fallback, check permissions held in a comma-separated string,
 * and convert a GroupResponse into a RecipientGroupResponse. findLabelWithFailSafe builds on
 * findLabel; the other helpers stand alone and share no state.
 */
@file:JvmName("ModelExtensions")

package com.vallelix.module.data.model

import com.vallelix.module.data.model.api.response.ApplicationResponse
import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.RecipientGroupResponse
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.LocalAttachment
import com.vallelix.module.data.model.domain.RecipientGroupModel

/**
 * Nulls are dropped here and in getFileNames separately, so positions in the two lists can stop
 * matching.
 */
fun List<LocalAttachment>.getFileUrls(): List<String> = mapNotNull { it.fileUrl }

fun List<LocalAttachment>.getFileNames(): List<String> = mapNotNull { it.fileName }

/**
 * Returns the first entry with that position, or null when entries is null or none match.
 */
fun ApplicationResponse.findEntryWithPosition(position: String): ApplicationResponse.Entry? {
    return entries?.firstOrNull { it.position == position }
}

fun ApplicationResponse.findName(localeTag: String?): String? {
    return name?.get(localeTag) ?: name?.get("en-US")
}

fun ApplicationResponse.Entry.findLabel(localeTag: String): String? {
    val fixedLocale = localeTag.let {
        // Any Dutch tag such as "nl-BE" becomes "nl-NL"; other tags must match exactly, so "de-AT"
        // misses a "de-DE" key and falls back to "en-US".
        if (it.startsWith("nl-")) {
            "nl-NL"
        } else {
            it
        }
    }
    return label?.get(fixedLocale) ?: label?.get("en-US")
}

fun ApplicationResponse.Entry.findLabelWithFailSafe(localeTag: String): String {
    // Tries the matched locale, then "en-US", then the first label in map order, then "app", so it
    // never returns null.
    return findLabel(localeTag) ?: label?.entries?.firstOrNull()?.value ?: "app"
}

fun GroupResponse.hasPermission(permission: String): Boolean {
    // Tokens are compared exactly, e.g. "read,write" contains "write" but not "wri"; a missing
    // metadata or permissions string gives false.
    return endUserMetadata?.permissions?.split(",")?.contains(permission) ?: false
}

fun RecipientGroupResponse.hasPermission(permission: String): Boolean {
    return endUserMetadata?.permissions?.split(",")?.contains(permission) ?: false
}

fun RecipientGroupModel.hasPermission(permission: String): Boolean {
    return endUserMetadata?.permissions?.split(",")?.contains(permission) ?: false
}

fun GroupResponse.isBasicGroup(): Boolean = groupType?.let { GroupType.isBasicGroup(it) } ?: false

/**
 * The parent is converted recursively, so the whole ancestor chain is copied.
 */
fun GroupResponse.toRecipientGroup(): RecipientGroupResponse = RecipientGroupResponse(
    eid = eid,
    type = type,
    name = name,
    emblemThumbnailUrl = emblemThumbnailUrl,
    defaultEmblemThumbnailUrl = defaultEmblemThumbnailUrl,
    groupType = groupType,
    parent = parent?.let { it.toRecipientGroup() },
    endUserMetadata = endUserMetadata?.let {
        RecipientGroupResponse.EndUserMetadata(
            permissions = it.permissions,
            role = it.role,
            isMember = it.isMember
        )
    }
)

// Keeps at most one GIF embed and one non-GIF embed.
val List<MessageResponse.Embed>.supportedEmbedSize: List<MessageResponse.Embed>
    get() = asSequence().distinctBy { it.metadata.giphyId != null }.take(2).toList()
