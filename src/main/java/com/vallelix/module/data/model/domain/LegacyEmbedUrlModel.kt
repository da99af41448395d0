/*
 * Exposes the first embed of a legacy message response as an embed url model, while general
 * message properties come from a LegacyMessageModel delegate built from the same response. Text
 * metadata that may be missing falls back to empty strings. Equality and hashing look only at the
 * embed-derived values, so two instances wrapping different messages with identical embeds compare
 * equal.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

/**
 * Implementation of the [EmbedUrlModel] interface, based on the legacy API response.
 *
 * @param message [MessageResponse] to wrap
 */
internal class LegacyEmbedUrlModel(message: MessageResponse) : EmbedUrlModel,
    MessageModel by LegacyMessageModel(message) {

    /**
     * Construction needs at least one embed: a null list throws at the not-null assertion, and an
     * empty list throws from first().
     */
    private val embed = message.embeds!!.first()

    override val url = embed.embedUrl
    override val urlType = embed.metadata.type
    override val thumbnailUrl = embed.desktopThumbnailUrl
    /**
     * A missing title, description or provider url becomes an empty string, so equals and hashCode
     * below can use these values without null handling.
     */
    override val title = embed.metadata.title ?: ""
    override val description = embed.metadata.description ?: ""
    override val providerUrl = embed.metadata.providerUrl ?: ""
    override val thumbnailHeight = embed.metadata.thumbnailHeight
    override val thumbnailWidth = embed.metadata.thumbnailWidth
    override val giphyId = embed.metadata.giphyId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LegacyEmbedUrlModel

        if (url != other.url) return false
        if (urlType != other.urlType) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (providerUrl != other.providerUrl) return false
        if (thumbnailHeight != other.thumbnailHeight) return false
        if (thumbnailWidth != other.thumbnailWidth) return false
        if (giphyId != other.giphyId) return false

        return true
    }

    /**
     * Folds each compared field into the hash by multiplying by 31; the thumbnail sizes are added
     * directly as ints, and a null giphyId adds 0.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + urlType.hashCode()
        result = 31 * result + thumbnailUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + providerUrl.hashCode()
        result = 31 * result + thumbnailHeight
        result = 31 * result + thumbnailWidth
        result = 31 * result + (giphyId?.hashCode() ?: 0)
        return result
    }
}
