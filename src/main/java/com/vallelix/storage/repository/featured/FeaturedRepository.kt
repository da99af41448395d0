/*
 * Keeps featured links per network and optional group in one shared map, republishes that map
 * through a replaying shared flow on each save, and getFlow reads one key's links sorted by title.
 */
package com.vallelix.storage.repository.featured

import com.vallelix.module.data.model.domain.LinkModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeaturedRepository @Inject constructor() {
    /**
     * With replay 1, a new collector gets the last saved map, but before any save getFlow emits
     * nothing.
     */
    private val storage = MutableSharedFlow<ConcurrentHashMap<FeaturedKey, List<LinkModel>>>(
        replay = 1,
        extraBufferCapacity = 1
    )

    /**
     * A null groupEid is its own key, distinct from every group of that network.
     */
    data class FeaturedKey(val networkEid: String, val groupEid: String? = null)

    val map = ConcurrentHashMap<FeaturedKey, List<LinkModel>>()

    fun getFlow(networkEid: String, groupEid: String? = null): Flow<List<LinkModel>> =
        storage
            .map { map -> map[FeaturedKey(networkEid, groupEid)] ?: emptyList() }
            .map { list -> list.sortedBy { it.title } }

    fun save(networkEid: String, groupEid: String?, links: List<LinkModel>) {
        map[FeaturedKey(networkEid, groupEid)] = links
        // Emits the same map instance each time, already holding the new links.
        storage.tryEmit(map)
    }
}
