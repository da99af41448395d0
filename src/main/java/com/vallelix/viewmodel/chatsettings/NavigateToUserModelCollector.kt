/*
 * Adapts a downstream collector of UserModel to take raw upstream values. Each value is cast to
 * UserResponse and mapped with toModel before being forwarded.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel
import kotlinx.coroutines.flow.FlowCollector

internal class NavigateToUserModelCollector<T>(
    private val collector: FlowCollector<UserModel>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as UserResponse).toModel())
    }
}
