/*
 * Loads one page of users through the inherited getUsersFromApi and first records each user's
 * do-not-disturb flag and presence. Both are masked by the network's userOnlineStatus feature. The
 * user models then replace the collection on the first page or are appended to it on later pages.
 * The flow emits a single Boolean saying whether the page came back full, and it runs on the
 * injected IO dispatcher.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.ChatService
import com.vallelix.api.webservice.TaskService
import com.vallelix.api.webservice.UserService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.service.Status
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.PresenceDndRepository
import com.vallelix.storage.repository.UserRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

/**
 * Loads users and updates the corresponding collection in the user repository.
 * The load includes the users, their dnd, and their presence status.
 */
class LoadUsersUseCase @Inject constructor(
    userApi: UserService,
    chatApi: ChatService,
    taskService: TaskService,
    private val userRepository: UserRepository,
    private val presenceDndRepository: PresenceDndRepository,
    private val dbHandler: IDBHandler,
    @param:IoDispatcher private val dispatcher: CoroutineDispatcher
) : BaseUsersUseCase(userApi, chatApi, taskService) {

    fun execute(params: Params): Flow<Boolean> = flow {
        // A network that is missing or has no features counts as showing online status, so
        // statuses are kept as reported.
        val userOnlineStatus = dbHandler.getNetwork(params.networkEid)?.features?.userOnlineStatus ?: true
        val users = getUsersFromApi(params).users
        for (response in users) {
            response.dnd?.let {
                // DND is stored as enabled only when both the user has it on and the network shows
                // status: for example, dndEnabled true with userOnlineStatus false saves false.
                presenceDndRepository.saveUserDnd(response.eid, it.dndEnabled && userOnlineStatus)
            }
            response.presenceStatus?.let {
                // When the network hides online status, every reported presence is stored as
                // Unknown.
                val presence = if (userOnlineStatus) it.toStatus() else Status.Unknown
                presenceDndRepository.saveUserPresence(response.eid, presence)
            }
        }
        val usersModel = users.map(UserResponse::toModel)
        // Offset 0 marks the first page, which replaces the whole collection so that users missing
        // from the new result are dropped.
        if (params.offset == 0) {
            userRepository.saveUsersCollection(params.collectionEid, usersModel)
        } else {
            userRepository.addUsersToCollection(params.collectionEid, usersModel)
        }
        // A full page suggests more may follow: with pageSize 50, 50 users emit true, while 37
        // emit false.
        emit(usersModel.size == params.pageSize)
    }.flowOn(dispatcher)

    /**
     * The match is exact and case-sensitive, so any other text, including "Online", maps to
     * Unknown.
     */
    private fun String.toStatus(): Status = when (this) {
        "online" -> Status.Online
        "offline" -> Status.Offline(null)
        "idle" -> Status.Idle(null)
        else -> Status.Unknown
    }
}
