package com.vallelix.viewmodel.chatsettings

import com.vallelix.api.webservice.ChatService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.api.request.AddParticipantsRequest
import com.vallelix.module.data.model.api.response.ApiObjectResponse
import com.vallelix.module.data.model.api.response.UsersEidsCollectionResponse
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.service.Status
import com.vallelix.storage.repository.ChatRepository
import com.vallelix.storage.repository.PresenceDndRepository
import com.vallelix.storage.repository.UserRepository
import com.vallelix.usecase.BaseUsersUseCase
import com.vallelix.usecase.GetUserUseCaseCo
import com.vallelix.usecase.LoadChatDetailsUseCase
import com.vallelix.usecase.LoadUsersUseCase
import com.vallelix.usecase.UpdateChatTitleUseCase
import com.vallelix.usecase.UploadChatAvatarUseCase
import com.vallelix.util.combineLatestWithPair
import com.vallelix.viewmodel.rx.CoInteractor

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class ChatSettingsInteractor @Inject constructor(
    internal val loadUsersUseCaseRx: LoadUsersUseCase,
    private val getUserUseCase: GetUserUseCaseCo,
    private val usersRepository: UserRepository,
    private val loadChatDetailsUseCase: LoadChatDetailsUseCase,
    private val chatRepository: ChatRepository,
    private val presenceDndRepository: PresenceDndRepository,
    internal val chatApi: ChatService,
    private val updateChatTitleUseCase: UpdateChatTitleUseCase,
    private val uploadChatAvatarUseCase: UploadChatAvatarUseCase,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : CoInteractor<ChatSettingsAction, ChatSettingsResult> {

    /**
     * The order matters. onCompletion runs before catch, so LoadingFinished is emitted even when
     * the load fails, and Error follows it. Because onStart is inside catch, LoadingStarted comes
     * first.
     */
    internal fun loadHeader(action: ChatSettingsAction.LoadHeader): Flow<ChatSettingsResult> =
        loadChatDetailsUseCase.execute(action.networkEid, action.chatEid)
            .toTypedFlow<ChatSettingsResult>()
            .onStart { emit(ChatSettingsResult.LoadingStarted) }
            .onCompletion { emit(ChatSettingsResult.LoadingFinished) }
            .catch { emit(ChatSettingsResult.Error(it)) }

    /**
     * Emits ChatLoaded only after both the chat and the active user are present, since
     * filterSome drops empty values. After that, each change to either of them re-emits the latest
     * pair.
     */
    internal fun subscribeToHeader(action: ChatSettingsAction.LoadHeader): Flow<ChatSettingsResult> =
        combineLatestWithPair(
            chatRepository.getChatByEidFlow(action.chatEid).filterSome(),
            usersRepository.getActiveUserFlow().filterSome()
        ).map { (chat, activeUser) -> ChatSettingsResult.ChatLoaded(chat, activeUser) }

    /**
     * An error from the load ends this flow and is emitted as Error.
     */
    internal fun loadParticipants(action: ChatSettingsAction.LoadParticipants): Flow<ChatSettingsResult> =
        flow { emit(BaseUsersUseCase.Params.ChatParticipants(action.networkEid, action.chatEid, action.offset)) }
            .flatMapLatest { params ->
                loadUsersUseCaseRx.execute(params)
                    .map<_, ChatSettingsResult> { hasMore -> ChatSettingsResult.HasMoreChanged(hasMore) }
            }
            .catch { emit(ChatSettingsResult.Error(it)) }

    /**
     * Anonymized users never produce a navigation result; the screen is told to block instead.
     */
    internal fun navigateToUser(action: ChatSettingsAction.NavigateToUser): Flow<ChatSettingsResult> =
        getUserUseCase.getUserFlow(action.networkEid, action.userEid)
            .map { it.toModel() }
            .map<_, ChatSettingsResult> {
                if (it.userState == UserModel.UserState.ANONYMIZED) {
                    ChatSettingsResult.BlockNavigateToAnonymizedUser
                } else {
                    ChatSettingsResult.NavigateToUser(it.eid)
                }
            }
            .catch { emit(ChatSettingsResult.Error(it)) }
            .flowOn(dispatcher)

    override fun actionProcessor(action: Flow<ChatSettingsAction>): Flow<ChatSettingsResult> {
        // Actions are split by type and merged, so each kind runs on its own. flatMapLatest
        // cancels only the earlier flow of the same kind when a newer action of that kind arrives.
        // LoadHeader and LoadParticipants each start two flows: a one-shot load and a repository
        // subscription. StartEditMode and FinishEditMode only switch the edit mode.
        return merge(
            action.filterIsInstance<ChatSettingsAction.LoadHeader>().flatMapLatest(::loadHeader),
            action.filterIsInstance<ChatSettingsAction.LoadHeader>().flatMapLatest(::subscribeToHeader),
            action.filterIsInstance<ChatSettingsAction.LoadParticipants>().flatMapLatest(::loadParticipants),
            action.filterIsInstance<ChatSettingsAction.LoadParticipants>().flatMapLatest(::subscribeForParticipants),
            action.filterIsInstance<ChatSettingsAction.NavigateToUser>().flatMapLatest(::navigateToUser),
            action.filterIsInstance<ChatSettingsAction.UpdateTitle>().flatMapLatest(::updateTitle),
            action.filterIsInstance<ChatSettingsAction.LoadAllParticipantsEids>().flatMapLatest(::loadAddParticipantsEids),
            action.filterIsInstance<ChatSettingsAction.StartEditMode>().map { ChatSettingsResult.EditModeChanges(true) },
            action.filterIsInstance<ChatSettingsAction.FinishEditMode>().map { ChatSettingsResult.EditModeChanges(false) },
            action.filterIsInstance<ChatSettingsAction.UploadAvatar>().flatMapLatest(::uploadAvatar),
            action.filterIsInstance<ChatSettingsAction.AddParticipants>().flatMapLatest(::addParticipants)
        )
    }

    internal fun loadAddParticipantsEids(action: ChatSettingsAction.LoadAllParticipantsEids): Flow<ChatSettingsResult> =
        flow<ChatSettingsResult> {
            // The call runs on the IO dispatcher because of the flowOn below. Only the eid strings
            // of the response reach the result.
            val response: UsersEidsCollectionResponse = chatApi.getAllParticipantsEids(action.networkEid, action.chatEid)
            emit(ChatSettingsResult.ParticipantEidsLoaded(response.eids.map { it.eid }))
        }
            .catch { emit(ChatSettingsResult.Error(it)) }
            .flowOn(dispatcher)

    /**
     * Keeps ParticipantsLoaded in step with the active user, the chat's stored participants and
     * their presence/DND statuses; the active user is left out of the list. Nothing is emitted
     * until both repositories have produced a value.
     */
    internal fun subscribeForParticipants(action: ChatSettingsAction.LoadParticipants): Flow<ChatSettingsResult> =
        flow { emit(BaseUsersUseCase.Params.ChatParticipants(action.networkEid, action.chatEid).collectionEid) }
            .flatMapLatest { collectionEid ->
                combineLatestWithPair(
                    usersRepository.getActiveUserFlow().filterSome(),
                    usersRepository.getUsersByCollectionFlow(collectionEid).flatMapLatest { users ->
                        CombinedParticipantsFlow(
                            users.map<UserModel, Flow<Triple<UserModel, Status, Boolean>>> {
                                UserParticipantFlow(presenceDndRepository.getPresenceDndByUserEidFlow(it.eid), it)
                            }
                                .toTypedArray()
                        )
                    }
                ).map { (activeUser, participants) ->
                    ChatSettingsResult.ParticipantsLoaded(activeUser, participants.filter { it.first.eid != activeUser.eid })
                }
            }
            .flowOn(dispatcher)

    /**
     * The participants are loaded again only after the API call returns, so a failed call skips
     * straight to catch and emits Error without a reload. After success, the list is loaded again
     * from its start.
     */
    internal fun addParticipants(action: ChatSettingsAction.AddParticipants): Flow<ChatSettingsResult> =
        flow {
            chatApi.addParticipants(
                action.networkEid,
                action.chatEid,
                AddParticipantsRequest(action.usersToAdd.map { ApiObjectResponse(it, "user") })
            )
            loadChatDetailsUseCase.execute(action.networkEid, action.chatEid).first()
            emit(ChatSettingsAction.LoadParticipants(action.networkEid, action.chatEid, 0))
        }
            .flatMapLatest<_, ChatSettingsResult> { loadParticipants(it) }
            .catch { emit(ChatSettingsResult.Error(it)) }
            .flowOn(dispatcher)

    /**
     * Uses the same LoadingStarted / LoadingFinished / Error order as loadHeader.
     */
    internal fun updateTitle(action: ChatSettingsAction.UpdateTitle): Flow<ChatSettingsResult> =
        updateChatTitleUseCase.execute(action.networkEid, action.chatEid, action.title)
            .toTypedFlow<ChatSettingsResult>()
            .onStart { emit(ChatSettingsResult.LoadingStarted) }
            .onCompletion { emit(ChatSettingsResult.LoadingFinished) }
            .catch { emit(ChatSettingsResult.Error(it)) }

    /**
     * Uses the same loading and error order as loadHeader.
     */
    internal fun uploadAvatar(action: ChatSettingsAction.UploadAvatar): Flow<ChatSettingsResult> =
        uploadChatAvatarUseCase.execute(action.networkEid, action.chatEid, action.uri)
            .toTypedFlow<ChatSettingsResult>()
            .onStart { emit(ChatSettingsResult.LoadingStarted) }
            .onCompletion { emit(ChatSettingsResult.LoadingFinished) }
            .catch { emit(ChatSettingsResult.Error(it)) }
}
