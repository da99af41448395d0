/*
 * Fetches link metadata for a Giphy media URL and turns it into a legacy embed model wrapped in a
 * stub message. execute is a cold flow: it reads the URL, calls the message service on the
 * injected dispatcher, stamps the Giphy id and emits once. getPlaceholderEmbed builds the same
 * kind of wrapper locally with no network call. Both paths go through getDummyMessage, so each
 * result gets a fresh random eid.
 */
package com.vallelix.usecase

import com.giphy.sdk.core.models.Media
import com.vallelix.api.webservice.MessageService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.EmbedUrlModel
import com.vallelix.module.data.model.domain.LegacyEmbedUrlModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.UUID
import javax.inject.Inject

class LoadGiphyMetaUrlUseCase @Inject constructor(
    private val api: MessageService,
    @param:IoDispatcher private val dispatcher: CoroutineDispatcher,
) {
    fun execute(giphyMedia: Media): Flow<EmbedUrlModel> =
        flow {
            // A missing URL throws inside the flow, so the collector gets the exception instead of
            // an emission.
            val url = giphyMedia.url ?: throw NullPointerException("Giphy Media URL is not available")

            api.getUrlMetadata(url)
                .let {
                    // Replaces whatever Giphy id the server metadata carries with the id of the
                    // media that was requested.
                    it.copy(metadata = it.metadata.copy(giphyId = giphyMedia.id))
                }
                .let { emit(LegacyEmbedUrlModel(getDummyMessage(it))) }
        }.flowOn(dispatcher)

    // Wraps the embed in a stub message so it can be shown as a legacy embed.
    private fun getDummyMessage(embed: MessageResponse.Embed) = MessageResponse(
        eid = UUID.randomUUID().toString(),
        type = "message",
        messageType = "fake_type",
        embeds = listOf(embed),
        body = "fake_message",
    )

    fun getPlaceholderEmbed(giphyMedia: Media): EmbedUrlModel {
        // Unlike execute, a missing URL does not fail here and becomes an empty string.
        val url = giphyMedia.url ?: ""
        val embed = MessageResponse.Embed(
            url,
            MessageResponse.Embed.Metadata(
                type = "gif",
                giphyId = giphyMedia.id,
            ),
            url,
        )
        return LegacyEmbedUrlModel(getDummyMessage(embed))
    }
}
