/*
 * Builds an array of nulls with one slot per participant flow, sized from the constructor's flow
 * array; each call returns a new array.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.service.Status
import kotlinx.coroutines.flow.Flow

internal class ParticipantsTripleArrayFactory(
    private val flowArray: Array<Flow<Triple<UserModel, Status, Boolean>>>
) : () -> Array<Triple<UserModel, Status, Boolean>?> {
    override fun invoke() = arrayOfNulls<Triple<UserModel, Status, Boolean>>(flowArray.size)
}
