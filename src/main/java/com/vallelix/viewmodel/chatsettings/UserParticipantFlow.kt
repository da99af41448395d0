/*
 * Turns a flow of status and Boolean pairs into participant triples for one user. Each collection
 * collects the source again through a new UserParticipantCollector bound to that user.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.service.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserParticipantFlow(
    private val source: Flow<Pair<Status, Boolean>>,
    private val user: UserModel
) : Flow<Triple<UserModel, Status, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Triple<UserModel, Status, Boolean>>) = source.collect(
        collector = UserParticipantCollector(
            downstream = collector,
            user = user
        )
    )
}
