/*
 * Binds a fixed user to every status and Boolean pair it receives. It forwards each pair
 * downstream as a triple of user, status and the destructured isAdmin value.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.service.Status
import kotlinx.coroutines.flow.FlowCollector

internal class UserParticipantCollector(
    private val downstream: FlowCollector<Triple<UserModel, Status, Boolean>>,
    private val user: UserModel
) : FlowCollector<Pair<Status, Boolean>> {
    override suspend fun emit(value: Pair<Status, Boolean>) {
        val (status, isAdmin) = value
        downstream.emit(Triple(user, status, isAdmin))
    }
}
