/*
 * Exposes a container's messages as a flow that is rebuilt from the database whenever the global
 * update trigger fires, so collectors see fresh data without polling.
 */
package com.vallelix.storage.repository

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.fromLegacy
import com.vallelix.storage.IDBHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TimelineRepository @Inject constructor(internal val dbHandler: IDBHandler, private val dbUpdateTrigger: DBUpdateTrigger) {

    fun getTimelineFlow(eid: String, network: Boolean, isUserTimeline: Boolean): Flow<List<MessageModel>> {
        return dbUpdateTrigger
            .getUpdateTriggerFlow(DBUpdateTriggerIndex.Global)
            .map {
                // Each trigger re-reads the whole container, converts rows to domain models and
                // silently drops any that convert to null.
                dbHandler.getAllMessagesByContainer(
                    eid,
                    network,
                    !isUserTimeline
                ).mapNotNull { it.fromLegacy() }
            }
            .distinctUntilChanged()
    }
}
