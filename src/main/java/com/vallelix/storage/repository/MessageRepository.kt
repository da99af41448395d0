/*
 * Reads one stored message by eid again each time the update trigger for that message fires, and
 * exposes the result as both an RxJava Observable and a coroutine Flow. Both paths turn the stored
 * response into a domain model through fromLegacy. A missing message or an unrecognised type
 * becomes an empty Optional. Repeated equal results are suppressed. The write methods pass
 * straight to the database handler and do not signal the trigger themselves.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.AppUpdateModel
import com.vallelix.module.data.model.domain.CommentModel
import com.vallelix.module.data.model.domain.EventModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.module.data.model.domain.PageModel
import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.module.data.model.domain.UpdateModel
import com.vallelix.storage.IDBHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MessageRepository @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    @IoScheduler private val scheduler: Scheduler
) {

    /**
     * After observeOn, the database read sits inside fromCallable, so it runs on the injected IO
     * scheduler rather than on the thread that emits triggers. distinctUntilChanged then drops a
     * trigger whose re-read model equals the one emitted before it.
     */
    fun observeByEid(eid: String): Observable<Optional<MessageModel>> =
        dbUpdateTrigger.observe(DBUpdateTriggerIndex.Message(eid))
            .observeOn(scheduler)
            .flatMap { Observable.fromCallable { dbHandler.getMessage(eid)?.fromLegacy().toOptional() } }
            .distinctUntilChanged()

    /**
     * This Flow version applies no flowOn, so each read runs in the collector's coroutine context
     * and not on a dedicated IO dispatcher.
     */
    fun getMessageByEidFlow(eid: String): Flow<Optional<MessageModel>> =
        dbUpdateTrigger.getUpdateTriggerFlow(DBUpdateTriggerIndex.Message(eid))
            .map { dbHandler.getMessage(eid)?.fromLegacy().toOptional() }
            .distinctUntilChanged()

    /**
     * Only the read flag is changed, through a direct call to the handler with no scheduler
     * switch.
     */
    fun markMessageRead(messageEid: String, isRead: Boolean) {
        dbHandler.updateMessageRead(messageEid, isRead)
    }

    fun addMessage(message: MessageResponse) {
        dbHandler.addMessage(message)
    }

    // Maps a stored message to its domain model by message type; unknown types give null.
    private fun MessageResponse.fromLegacy(): MessageModel? =
        when (messageType) {
            "update" -> UpdateModel.fromLegacyMessage(this)
            "news" -> NewsModel.fromLegacyMessage(this)
            "poll" -> PollModel.fromLegacyMessage(this)
            "task" -> TaskModel.fromLegacyMessage(this)
            "event" -> EventModel.fromLegacyMessage(this)
            "page_fake" -> PageModel.fromLegacyMessage(this)
            "comment" -> CommentModel.fromLegacyMessage(this)
            "app_update" -> AppUpdateModel.fromLegacyMessage(this)
            else -> null
        }
}
