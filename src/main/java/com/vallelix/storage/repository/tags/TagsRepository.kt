package com.vallelix.storage.repository.tags

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.TagModel
import com.vallelix.module.data.model.domain.toTagModelList
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The task tags of a network, as stored by FetchAndStoreTagsUseCase.
 */
class TagsRepository @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /** Emits the stored tags at once and again whenever tags are saved. */
    fun getFlow(networkEid: String): Flow<List<TagModel>> =
        dbUpdateTrigger.getUpdateTriggerFlow(DBUpdateTriggerIndex.Tags)
            .map { dbHandler.getTags(networkEid).toTagModelList() }
            .distinctUntilChanged()
            .flowOn(ioDispatcher)
}
