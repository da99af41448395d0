/*
 * Converts one combined array of participant triples into a list, keeping the array's order, and
 * emits it to the receiving collector.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.service.Status
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantsCombineTransform {
    suspend fun FlowCollector<List<Triple<UserModel, Status, Boolean>>>.transform(
        value: Array<Triple<UserModel, Status, Boolean>>
    ) = emit(value.toList())
}
