/*
 * Receives Pairs of the active user and a list of (UserModel, Status, Boolean) triples, and emits
 * one ParticipantsLoaded result per pair.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.service.Status
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantsLoadedCollector<T>(
    private val collector: FlowCollector<ChatSettingsResult>
) : FlowCollector<T> {
    /**
     * Users are matched by eid, not by reference. For example, with triples for users A, B and C
     * and active user B, otherUsers holds A and C.
     */
    override suspend fun emit(value: T) {
        (value as Pair<*, *>).let { (activeUser, userPresencesDnd) ->
            collector.emit(ChatSettingsResult.ParticipantsLoaded(
                currentUser = activeUser as UserModel,
                // The active user is left out of the participant list
                otherUsers = (userPresencesDnd as List<*>).filter {
                    ((it as Triple<*, *, *>).first as UserModel).eid != (activeUser).eid
                } as List<Triple<UserModel, Status, Boolean>>
            ))
        }
    }
}
