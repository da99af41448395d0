/*
 * Exposes comments under a parent ID as a flow that reloads from the database each time the Global
 * trigger fires. Each reload reverses the stored order, skips unchanged lists and converts them to
 * CommentModel on the IO dispatcher.
 */
package com.vallelix.storage.repository

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.CommentModel
import com.vallelix.storage.IDBHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CommentsRepository @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) {
    fun getCommentsFlow(
        parentEid: String,
    ): Flow<List<CommentModel>> {
        val updateTriggerFlow = dbUpdateTrigger.getUpdateTriggerFlow(DBUpdateTriggerIndex.Global)
        return updateTriggerFlow.map {
            // The next step, distinctUntilChanged, compares these reversed raw lists, so
            // conversion runs only when stored comments differ from the last emission.
            dbHandler.getComments(parentEid).reversed()
        }.distinctUntilChanged()
            .map { comments ->
                comments.map { comment -> CommentModel.fromLegacyMessage(comment) }
            }
            .flowOn(dispatcher)
    }
}
