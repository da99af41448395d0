package com.vallelix.viewmodel.chatsettings

import com.vallelix.api.webservice.ChatService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.api.response.UsersEidsCollectionResponse
import com.vallelix.storage.repository.ChatRepository
import com.vallelix.storage.repository.PresenceDndRepository
import com.vallelix.storage.repository.UserRepository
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
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx2.asFlow

class ChatSettingsInteractor @Inject constructor(
    private val loadUsersUseCaseRx: LoadUsersUseCase,
    private val getUserUseCase: GetUserUseCaseCo,
    private val usersRepository: UserRepository,
    private val loadChatDetailsUseCase: LoadChatDetailsUseCase,
    private val chatRepository: ChatRepository,
    private val presenceDndRepository: PresenceDndRepository,
    private val chatApi: ChatService,
    private val updateChatTitleUseCase: UpdateChatTitleUseCase,
    private val uploadChatAvatarUseCase: UploadChatAvatarUseCase,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : CoInteractor<ChatSettingsAction, ChatSettingsResult> {

    /**
     * The order matters. onCompletion runs before catch, so Loading(false) is emitted even when
     * the load fails, and Error follows it. Because onStart is inside catch, Loading(true) comes
     * first.
     */
    private fun loadHeader(action: ChatSettingsAction.LoadHeader): Flow<ChatSettingsResult> =
        loadChatDetailsUseCase.execute(action.networkEid, action.chatEid)
            .toTypedFlow<ChatSettingsResult>()
            .onStart { emit(ChatSettingsResult.Loading(true)) }
            .onCompletion { emit(ChatSettingsResult.Loading(false)) }
            .catch { emit(ChatSettingsResult.Error(it)) }

    /**
     * Emits HeaderLoaded only after both the chat and the active user are present, since
     * filterSome drops empty values. After that, each change to either of them re-emits the latest
     * pair.
     */
    private fun subscribeToHeader(action: ChatSettingsAction.LoadHeader): Flow<ChatSettingsResult> =
        combineLatestWithPair(
            chatRepository.getChatByEidFlow(action.chatEid).filterSome(),
            usersRepository.getActiveUserFlow().filterSome()
        ).map { (chat, activeUser) -> ChatSettingsResult.HeaderLoaded(chat, activeUser) }

    /**
     * There is no catch here, so an error from the Rx source ends this flow and reaches the merged
     * stream.
     */
    private fun loadParticipants(action: ChatSettingsAction.LoadParticipants): Flow<ChatSettingsResult> =
        flow { emit(action) }
            .flatMapLatest { participants ->
                loadUsersUseCaseRx.execute(participants.networkEid, participants.userEids)
                    .asFlow()
                    .map { ChatSettingsResult.ParticipantsLoaded(it) }
            }

    /**
     * The user is turned into a nullable value, so NavigateToUser can carry null when no user is
     * found.
     */
    private fun navigateToUser(action: ChatSettingsAction.NavigateToUser): Flow<ChatSettingsResult> =
        getUserUseCase.getUserFlow(action.networkEid, action.userEid)
            .map { it.toNullable() }
            .map<_, ChatSettingsResult> { ChatSettingsResult.NavigateToUser(it) }
            .catch { emit(ChatSettingsResult.Error(it)) }
            .flowOn(dispatcher)

    override fun actionProcessor(action: Flow<ChatSettingsAction>): Flow<ChatSettingsResult> {
        // Actions are split by type and merged, so each kind runs on its own. flatMapLatest
        // cancels only the earlier flow of the same kind when a newer action of that kind arrives.
        // LoadHeader and LoadParticipants each start two flows: a one-shot load and a repository
        // subscription. UploadAvatar first maps to AvatarSelected, then starts the upload.
        return merge(
            action.filterIsInstance<ChatSettingsAction.LoadHeader>().flatMapLatest(::loadHeader),
            action.filterIsInstance<ChatSettingsAction.LoadHeader>().flatMapLatest(::subscribeToHeader),
            action.filterIsInstance<ChatSettingsAction.LoadParticipants>().flatMapLatest(::loadParticipants),
            action.filterIsInstance<ChatSettingsAction.LoadParticipants>().flatMapLatest(::subscribeForParticipants),
            action.filterIsInstance<ChatSettingsAction.NavigateToUser>().flatMapLatest(::navigateToUser),
            action.filterIsInstance<ChatSettingsAction.UpdateTitle>().flatMapLatest(::updateTitle),
            action.filterIsInstance<ChatSettingsAction.LoadAllParticipantsEids>().flatMapLatest(::loadAddParticipantsEids),
            action.filterIsInstance<ChatSettingsAction.UploadAvatar>().map { ChatSettingsResult.AvatarSelected(it.uri) },
            action.filterIsInstance<ChatSettingsAction.UpdatePresenceDndStatus>().map { ChatSettingsResult.PresenceDndStatusUpdated(it.status) },
            action.filterIsInstance<ChatSettingsAction.UploadAvatar>().flatMapLatest(::uploadAvatar),
            action.filterIsInstance<ChatSettingsAction.AddParticipants>().flatMapLatest(::addParticipants)
        )
    }

    private fun loadAddParticipantsEids(action: ChatSettingsAction.LoadAllParticipantsEids): Flow<ChatSettingsResult> =
        flow<ChatSettingsResult> {
            // The call runs on the IO dispatcher because of the flowOn below. Only the eid strings
            // of the response reach the result.
            val response: UsersEidsCollectionResponse = chatApi.getAllParticipantsEids(action.networkEid, action.chatEid)
            emit(ChatSettingsResult.ParticipantEidsLoaded(response.eids.map { it.eid }))
        }
            .catch { emit(ChatSettingsResult.Error(it)) }
            .flowOn(dispatcher)

    /**
     * Keeps ParticipantsUpdated in step with the stored users and their presence/DND statuses.
     * Nothing is emitted until both repositories have produced a value.
     */
    private fun subscribeForParticipants(action: ChatSettingsAction.LoadParticipants): Flow<ChatSettingsResult> =
        flow { emit(action.userEids) }
            .flatMapLatest { userEids ->
                combineLatestWithPair(
                    usersRepository.getUsersFlow(userEids),
                    presenceDndRepository.getPresenceDndStatusesFlow(userEids)
                ).map { (users, dndStatuses) -> ChatSettingsResult.ParticipantsUpdated(users, dndStatuses) }
            }
            .flowOn(dispatcher)

    /**
     * The participant list is emitted only after the API call returns, so a failed call skips
     * straight to catch and emits Error without ParticipantsAdded. After success,
     * ParticipantsAdded re-emits whenever the stored users for those eids change.
     */
    private fun addParticipants(action: ChatSettingsAction.AddParticipants): Flow<ChatSettingsResult> =
        flow {
            chatApi.addParticipants(action.networkEid, action.chatEid, action.userEids)
            emit(action.userEids)
        }
            .flatMapLatest<_, ChatSettingsResult> { userEids ->
                usersRepository.getUsersFlow(userEids).map { ChatSettingsResult.ParticipantsAdded(it) }
            }
            .catch { emit(ChatSettingsResult.Error(it)) }
            .flowOn(dispatcher)

    /**
     * Uses the same Loading(true) / Loading(false) / Error order as loadHeader.
     */
    private fun updateTitle(action: ChatSettingsAction.UpdateTitle): Flow<ChatSettingsResult> =
        updateChatTitleUseCase.execute(action.networkEid, action.chatEid, action.title)
            .toTypedFlow<ChatSettingsResult>()
            .onStart { emit(ChatSettingsResult.Loading(true)) }
            .onCompletion { emit(ChatSettingsResult.Loading(false)) }
            .catch { emit(ChatSettingsResult.Error(it)) }

    /**
     * Uses the same loading and error order as loadHeader. This flow runs next to the
     * AvatarSelected mapping of the same action.
     */
    private fun uploadAvatar(action: ChatSettingsAction.UploadAvatar): Flow<ChatSettingsResult> =
        uploadChatAvatarUseCase.execute(action.networkEid, action.chatEid, action.uri)
            .toTypedFlow<ChatSettingsResult>()
            .onStart { emit(ChatSettingsResult.Loading(true)) }
            .onCompletion { emit(ChatSettingsResult.Loading(false)) }
            .catch { emit(ChatSettingsResult.Error(it)) }
}
