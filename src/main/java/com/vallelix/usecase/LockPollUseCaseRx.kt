/*
 * Locks or unlocks the poll attached to a message and then refetches that poll, storing the result
 * as a message in the local database. The same sequence is offered as an Rx Completable and as a
 * suspend function.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.PollService
import com.vallelix.storage.IDBHandler
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class LockPollUseCaseRx @Inject constructor(
    private val dbHandler: IDBHandler,
    private val pollService: PollService
) {

    /**
     * andThen subscribes to getPoll only after the lock or unlock completes, and an error there
     * skips the refetch and the save. ignoreElement drops the poll so the caller only sees
     * completion.
     */
    fun execute(networkEid: String, messageEid: String, lock: Boolean): Completable =
        (if (lock) {
            pollService.lock(networkEid, messageEid)
        } else {
            pollService.unlock(networkEid, messageEid)
        })
            .andThen(pollService.getPoll(networkEid, messageEid))
            .doOnSuccess(dbHandler::addMessage)
            .ignoreElement()

    suspend fun executeCo(networkEid: String, messageEid: String, lock: Boolean) {
        if (lock) {
            pollService.lockCo(networkEid, messageEid)
        } else {
            pollService.unlockCo(networkEid, messageEid)
        }

        // The poll is refetched rather than edited locally, so the stored message reflects the
        // server's state after the change.
        val pollResponse = pollService.getPollCo(networkEid, messageEid)
        dbHandler.addMessage(pollResponse)
    }
}
