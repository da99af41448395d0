/*
 * Exposes stored news as a flow that is rebuilt each time the global update trigger fires. Each
 * rebuild queries the database handler, sorts the rows newest first and keeps only the rows that
 * convert to NewsModel.
 */
package com.vallelix.storage.repository.news

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.HasStatusModel
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.module.data.model.domain.fromLegacy
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

/**
 * dbHandler is internal so that NewsFlowMap1Collector can run the same query through this
 * repository.
 */
@Singleton
class NewsRepository @Inject constructor(
    internal val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    // Reloads the news with the given statuses, newest first, on every global DB update
    fun getNewsFlow(statuses: List<HasStatusModel.Status>): Flow<List<NewsModel>> =
        dbUpdateTrigger.getUpdateTriggerFlow(DBUpdateTriggerIndex.Global)
            .map {
                // The trigger's own value is ignored. distinctUntilChanged drops a reload equal to
                // the previous list, and flowOn runs the trigger, query and sort on ioDispatcher.
                dbHandler.getNewsByStatus(statuses)
                    .sortedWith(CreatedDescendingComparator())
                    .map { it.fromLegacy() as? NewsModel }
                    .filterNotNull()
            }
            .distinctUntilChanged()
            .flowOn(ioDispatcher)
}
