/*
 * Returns a cold Flow that, on each collection, fetches users through the inherited
 * getUsersFromApi with the given params and emits them once, mapped to domain models; request
 * failures propagate to the collector.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.ChatService
import com.vallelix.api.webservice.TaskService
import com.vallelix.api.webservice.UserService
import com.vallelix.module.data.model.domain.toModel
import javax.inject.Inject

import kotlinx.coroutines.flow.flow

class GetUsersUseCaseCo @Inject constructor(
    usersApi: UserService,
    chatsApi: ChatService,
    taskService: TaskService,
) : BaseUsersUseCase(usersApi, chatsApi, taskService) {

    fun execute(params: Params) = flow {
        val usersResponse = getUsersFromApi(params)
        emit(usersResponse.users.map { it.toModel() })
    }
}
