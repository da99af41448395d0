/*
 * Builds an ApplicationModel for one app within a network. It reads the network app from the local
 * database and falls back to the apps web service when no local copy exists.
 */
package com.vallelix.usecase

import com.vallelix.api.ApiJsonResponseParsers
import com.vallelix.api.webservice.AppsService
import com.vallelix.module.data.model.domain.ApplicationModel
import com.vallelix.storage.IDBHandler
import javax.inject.Inject

/**
 * Usecase that returns the best AppEntry for the current network.
 */
class GetAppEntryUseCase @Inject constructor(
    private val appsService: AppsService,
    private val dbHandler: IDBHandler,
) {

    suspend fun execute(networkEid: String, appEid: String): ApplicationModel? {
        // The service is called only when the database returns null.
        val networkAppEntity = dbHandler.getNetworkAppById(networkEid, appEid)
            ?: appsService.getApp(networkEid, appEid)

        val localName = networkAppEntity.localName ?: ""

        // Result is null when entries are null or empty or no best entry is chosen; otherwise the
        // chosen entry is paired with appEid and the local name.
        return networkAppEntity.entries
            ?.takeIf { it.isNotEmpty() }
            ?.let { ApiJsonResponseParsers.getBestAppEntry(it, false) }
            ?.let { ApplicationModel(appEid = appEid, entry = it, localName = localName) }
    }
}
