package com.vallelix.storage.repository.user

import com.vallelix.module.data.model.api.response.DndResponse
import com.vallelix.module.data.model.api.response.UserResponse

/** The user with another DND status, for the Java repository (data class copy). */
internal fun UserResponse.withDnd(dnd: DndResponse?): UserResponse = copy(dnd = dnd)
