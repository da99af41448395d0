/*
 * Fetches a network's tags from the tag service and saves them in the local database under that
 * network's eid.
 */
package com.vallelix.usecase.tags

import com.vallelix.api.webservice.TagService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.storage.IDBHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class FetchAndStoreTagsUseCase @Inject constructor(
    private val tagService: TagService,
    private val dbHandler: IDBHandler,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    suspend fun execute(networkEid: String) {
        // Only the network call runs on the IO dispatcher; the save afterwards runs on the
        // caller's dispatcher.
        val response = withContext(ioDispatcher) { tagService.getTags(networkEid) }
        dbHandler.saveTags(networkEid, response.embedded.tags)
    }
}
