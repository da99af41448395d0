/*
 * Reads polls from stored messages by eid, either as a stream refreshed on database update
 * triggers or as a one-shot Maybe.
 */
package com.vallelix.storage.repository.poll

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PollRepository @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {

    /**
     * Each trigger for this message reloads the poll; missing messages are dropped, a reload equal
     * to the last emission is suppressed, and the reads run on the injected IO dispatcher through
     * flowOn.
     */
    fun getFlow(pollEid: String) =
        PollFlow(
            upstream = dbUpdateTrigger.getUpdateTriggerFlow(
                DBUpdateTriggerIndex.Message(pollEid)
            ),
            repository = this,
            pollEid = pollEid
        )
            .filterNotNull()
            .distinctUntilChanged()
            .flowOn(dispatcher)

    fun getPollModelFromEid(pollEid: String) =
        dbHandler.getMessage(pollEid)?.let { message ->
            PollModel.fromLegacyMessage(
                message
            )
        }


    /**
     * Runs the read on each subscription; when no message exists, the Maybe completes without a
     * value.
     */
    fun get(pollEid: String) =
        Maybe.fromCallable {
            dbHandler.getMessage(pollEid)?.let(PollModel::fromLegacyMessage)
        }
}
