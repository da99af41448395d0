/*
 * Loads featured links for a network, or for one group in it when a group id is given, and saves
 * them through FeaturedRepository. On collection, execute calls the group or network endpoint on
 * the IO dispatcher and converts each response link into a LinkModel. Links of unknown type are
 * dropped, and the list is saved under the network and group ids. A private extension converts the
 * link and file types and reports any other type to the logger.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.FeaturedService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.FeaturedResponse
import com.vallelix.module.data.model.domain.LinkModel
import com.vallelix.module.data.model.domain.LinkValue
import com.vallelix.storage.repository.featured.FeaturedRepository
import com.vallelix.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

@Suppress("IndentationRule")
class LoadFeaturedUseCase @Inject constructor(
    private val featuredRepository: FeaturedRepository,
    private val featuredService: FeaturedService,
    private val logger: Logger,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * The tag is set once per instance, so reports from toModel carry this class's name.
     */
    init {
        logger.setTag(LoadFeaturedUseCase::class.java.simpleName)
    }

    // Fetches the featured links and stores them in the repository; the flow itself emits nothing.
    fun execute(networkEid: String, groupEid: String? = null): Flow<Unit> = flow<Unit> {
        val response = if (groupEid != null) {
            featuredService.getForGroup(networkEid = networkEid, groupEid = groupEid)
        } else {
            featuredService.getForNetwork(networkEid = networkEid)
        }
        // A null body or a null links list still leads to a save, with an empty list.
        val links = response.body()?.links?.mapNotNull { it.toModel() } ?: emptyList()
        // For network-level links, groupEid is passed as null.
        featuredRepository.save(networkEid, groupEid, links)
    }
        .flowOn(ioDispatcher)

    /**
     * Returns null for unrecognized types so mapNotNull in execute drops them. For example,
     * linkType "video" is logged and skipped.
     */
    private fun FeaturedResponse.Link.toModel() = when (linkType) {
        TYPE_LINK, TYPE_FILE -> LinkModel(
            id = linkId,
            title = title,
            link = when (linkType) {
                TYPE_LINK -> LinkValue.UrlModel(
                    id = linkId,
                    value = value!!,
                )

                TYPE_FILE -> {
                    // File links require non-null fileInfo and dateModified; the !! throws
                    // otherwise and fails the flow.
                    val file = fileInfo!!
                    LinkValue.FileModel(
                        id = linkId,
                        eid = file.EID,
                        fileName = file.originalName,
                        contentType = file.mimeType,
                        url = file.url,
                        createdAt = dateModified!!.time,
                    )
                }

                else -> error("Checked earlier. Not possible.")
            },
        )

        else -> {
            logger.report("Unexpected response", IllegalArgumentException("Unknown link type: $linkType"))
            null
        }
    }

    companion object {
        /**
         * Compared against the linkType string in the response; any other value counts as unknown.
         */
        const val TYPE_LINK = "link"
        const val TYPE_FILE = "fileLink"
    }
}
