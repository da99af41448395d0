package com.vallelix.feature.compose.event

import com.vallelix.controller.adapter.delegates.renderers.events.EventDateTimeRenderer.EventDateTimeType
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.feature.header.CoverImageInteractor
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.event.ComposeEventRepository
import com.vallelix.usecase.CreateEventUsecase
import com.vallelix.usecase.EditEventUsecase
import com.vallelix.usecase.InitRecipientGroupsUseCase
import com.vallelix.usecase.LoadDefaultRecipientUseCase
import com.vallelix.usecase.LoadRecipientUseCase
import com.vallelix.util.Logger
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class ComposeEventInteractor @Inject constructor(
    private val userRepository: UserRepository,
    private val coverImageInteractor: CoverImageInteractor,
    private val initRecipientGroupsUseCase: InitRecipientGroupsUseCase,
    private val loadDefaultRecipientUseCase: LoadDefaultRecipientUseCase,
    private val loadRecipientUseCase: LoadRecipientUseCase,
    private val composeEventRepository: ComposeEventRepository,
    private val createEventUsecase: CreateEventUsecase,
    private val editEventUsecase: EditEventUsecase,
    private val dbHandler: IDBHandler,
    private val logger: Logger,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : CoInteractor<Action, Result> {

    override fun actionProcessor(action: Flow<Action>): Flow<Result> {
        // Each action type gets its own flatMapLatest, so a new action of one type cancels the
        // unfinished work of the previous action of that type. Different types run at the same
        // time, and their results interleave in the merged output.
        return merge(
            action.filterIsInstance<ComposeEventActions.SubscribeToEvent>().flatMapLatest { subscribeToEvent(it) },
            action.filterIsInstance<ComposeEventActions.InitEvent>().flatMapLatest { loadEvent(it) },
            action.filterIsInstance<ComposeEventActions.InitRecipient>().flatMapLatest { initRecipientGroups(it) },
            action.filterIsInstance<ComposeEventActions.LoadDefaultRecipient>().flatMapLatest { loadDefaultRecipient(it) },
            action.filterIsInstance<ComposeEventActions.FetchCurrentUser>().flatMapLatest { fetchCurrentUser() },
            action.filterIsInstance<ComposeEventActions.LoadRecipient>().flatMapLatest { loadRecipient(it) },
            action.filterIsInstance<ComposeEventActions.RemoveRecipient>().flatMapLatest { removeRecipient(it) },
            action.filterIsInstance<ComposeEventActions.SaveTitle>().flatMapLatest { saveTitle(it) },
            action.filterIsInstance<ComposeEventActions.SaveBody>().flatMapLatest { saveBody(it) },
            action.filterIsInstance<ComposeEventActions.SaveHeaderBackground>().flatMapLatest { saveHeaderBackground(it) },
            action.filterIsInstance<ComposeEventActions.LoadUser>().flatMapLatest { loadUser(it) },
            action.filterIsInstance<ComposeEventActions.FetchUserByEid>().flatMapLatest { fetchUserByEid(it.userEids) },
            action.filterIsInstance<ComposeEventActions.SaveLocation>().flatMapLatest { saveLocation(it) },
            action.filterIsInstance<ComposeEventActions.AllDayChanged>().flatMapLatest { onAllDayChanged(it) },
            action.filterIsInstance<ComposeEventActions.DateTimeSelected>().flatMapLatest { dateTimeSelected(it) },
            action.filterIsInstance<ComposeEventActions.CreateEvent>().flatMapLatest { createEvent(it) },
            action.filterIsInstance<ComposeEventActions.EditEvent>().flatMapLatest { editEvent(it) }
        )
    }

    private fun subscribeToEvent(action: ComposeEventActions.SubscribeToEvent): Flow<Result> =
        composeEventRepository.getFlow(action.eventEid).filterNotNull()
            .map {
                ComposeEventResult.EventLoaded(it)
            }
            .catch {
                ComposeEventResult.EventLoadFailure("Failed subscribing to event.")
            }

    private fun loadEvent(action: ComposeEventActions.InitEvent): Flow<Result> =
        flowOf(action)
            .distinctUntilChanged()
            .flatMapLatest {
                flow {
                    val event = action.eventEid
                    if (event == null) {
                        // When there is no draft eid, the draft is seeded from the stored message
                        // with this eid. The !! throws if that message is absent, which ends this
                        // flow at the catch below.
                        val remoteMessageModel = dbHandler.getRemoteMessageModel(action.messageEid)!!
                        val recipientModel = remoteMessageModel.getRecipientWithEntityId()
                        emit(
                            composeEventRepository.get {
                                title = remoteMessageModel.title
                                body = remoteMessageModel.body
                                startDate = remoteMessageModel.eventTimeStart
                                endDate = remoteMessageModel.eventTimeEnd
                                // An event starting at midnight is treated as all-day
                                allDay = with(remoteMessageModel.eventTimeStart) {
                                    // Seconds are not checked, so 00:00:30 also counts as all-day.
                                    hour == 0 && minute == 0
                                }
                                headerBackgroundEid = remoteMessageModel.headerBackgroundFileEid
                                location = remoteMessageModel.eventLocation.orEmpty()
                                // The recipient is added only when the message has one. Otherwise
                                // the seeded draft has no recipients.
                                if (recipientModel != null) {
                                    addRecipients(
                                        listOf(
                                            ComposeEventRecipients.NetworkRecipient(
                                                networkEid = remoteMessageModel.networkEid,
                                                name = recipientModel.name
                                            )
                                        )
                                    )
                                }
                            }
                        )
                    } else {
                        // Here an eid is present, so the existing draft for that eid is loaded
                        // instead of being seeded from a message.
                        emit(composeEventRepository.get(action.eventEid))
                    }
                }.map {
                    ComposeEventResult.EventLoaded(it)
                }
            }
            .catch {
                ComposeEventResult.EventLoadFailure("Failed creating initial event state.")
            }
            .flowOn(ioDispatcher)

    private fun initRecipientGroups(action: ComposeEventActions.InitRecipient): Flow<Result> =
        initRecipientGroupsUseCase.executeCo(action.networkEid, MessageModel.Type.EVENT)
            .map {
                ComposeEventResult.RecipientGroupsLoaded(
                    recipientGroups = it.map { ComposeRecipientModel.Group.fromRecipientGroup(it) }
                )
            }.catch {
                ComposeEventResult.RecipientGroupsLoadFailure("Failed getting recipient groups.")
            }.flowOn(ioDispatcher)

    private fun loadDefaultRecipient(action: ComposeEventActions.LoadDefaultRecipient): Flow<Result> =
        loadDefaultRecipientUseCase.executeCo(action.networkEid, MessageModel.Type.EVENT)
            .flowOn(ioDispatcher)
            .map { recipientModel ->
                ComposeEventResult.RecipientLoaded(
                    recipient = when (recipientModel) {
                        is RecipientModel.Group -> ComposeEventRecipients.Group(
                            networkEid = action.networkEid,
                            group = ComposeRecipientModel.Group.fromRecipientGroup(recipientModel)
                        )
                        is RecipientModel.Network -> ComposeEventRecipients.NetworkRecipient(
                            networkEid = recipientModel.networkEid,
                            name = recipientModel.name
                        )
                        else -> ComposeEventRecipients.NetworkRecipient(action.networkEid, null)
                    }
                )
            }
            .toTypedFlow()
            .catch { exception ->
                logger.reportWithoutTrace("loading default recipient", exception)
            }

    private fun loadRecipient(action: ComposeEventActions.LoadRecipient): Flow<Result> =
        flow {
            val composeEvent = composeEventRepository.get(action.eventEid)
            emitAll(
                loadRecipientUseCase.executeCo(action.networkEid, action.recipientEid, MessageModel.Type.EVENT)
                    .filterNotNull()
                    .map { recipientModel ->
                        val recipient = when (recipientModel) {
                            is RecipientModel.Network -> ComposeEventRecipients.NetworkRecipient(
                                networkEid = recipientModel.networkEid,
                                name = recipientModel.name
                            )
                            is RecipientModel.User -> ComposeEventRecipients.UserRecipient(
                                user = ComposeRecipientModel.User(
                                    userEid = recipientModel.userEid,
                                    name = recipientModel.name,
                                    profileImageUrl = recipientModel.profileImageExternalUrl
                                )
                            )
                            is RecipientModel.Group -> ComposeEventRecipients.Group(
                                networkEid = action.networkEid,
                                group = ComposeRecipientModel.Group.fromRecipientGroup(recipientModel)
                            )
                            else -> ComposeEventRecipients.NetworkRecipient(action.networkEid, null)
                        }
                        // The merge is based on the snapshot read when this flow started, not on
                        // the latest stored state. Each recipient emitted here is added to that
                        // same snapshot. The save below re-reads the event but replaces its
                        // recipients with this merged list.
                        val mergedRecipients = composeEvent.addRecipients(
                            selectedRecipients = listOf(recipient)
                        )
                        composeEventRepository.save(
                            action.eventEid,
                            composeEventRepository.get(action.eventEid).copy(
                                recipients = mergedRecipients
                            )
                        )
                        ComposeEventResult.RecipientSaved(
                            recipients = mergedRecipients.flatMap {
                                when (it) {
                                    is ComposeEventRecipients.Group -> {
                                        // A group is flattened into one entry per subgroup, with
                                        // subgroups set to null, followed by an entry for the
                                        // group itself. All of these are marked parent = true. A
                                        // group with null subgroups yields only its own entry. The
                                        // toSet call drops duplicates across recipients.
                                        it.group.subgroups?.map { subgroup ->
                                            ComposeRecipientModel.Group(
                                                eid = subgroup.eid,
                                                name = subgroup.name,
                                                subgroups = null,
                                                parent = true
                                            )
                                        }.orEmpty() + ComposeRecipientModel.Group(
                                            eid = it.group.eid,
                                            name = it.group.name,
                                            subgroups = it.group.subgroups,
                                            parent = true
                                        )
                                    }
                                    else -> listOf(it.asRecipientModel())
                                }
                            }.toSet()
                        )
                    }
            )
        }.toTypedFlow()
            .catch {
                ComposeEventResult.RecipientSaveFailure("Failed saving recipient.")
            }.flowOn(ioDispatcher)

    private fun removeRecipient(action: ComposeEventActions.RemoveRecipient): Flow<Result> =
        flow<Result> {
            composeEventRepository.save(
                action.eventEid,
                composeEventRepository.get(action.eventEid).run {
                    copy(recipients = clearRecipients())
                }
            )
        }.flowOn(ioDispatcher)

    private fun createEvent(action: ComposeEventActions.CreateEvent): Flow<Result> =
        flow {
            // The success result is emitted only after execute returns, so an exception from
            // execute means no EventCreated result is emitted.
            createEventUsecase.execute(action.networkEid, action.eventEid)
            emit(ComposeEventResult.EventCreated(eventEid = action.eventEid))
        }.catch {
            ComposeEventResult.EventCreationFailure("Failed creating event.")
        }.flowOn(ioDispatcher)

    private fun editEvent(action: ComposeEventActions.EditEvent): Flow<Result> =
        flow {
            // The success result is emitted only after execute returns, so an exception from
            // execute means no EventEdited result is emitted.
            editEventUsecase.execute(action.networkEid, action.eventEid)
            emit(ComposeEventResult.EventEdited(eventEid = action.eventEid))
        }.catch {
            ComposeEventResult.EventEditFailure("Failed editing event.")
        }.flowOn(ioDispatcher)

    private fun fetchUserByEid(userEids: List<String>): Flow<Result> =
        flow {
            // This is emitted once per request. An exception is not caught here.
            emit(ComposeEventResult.UserFetched(userModels = userRepository.fetchUserByEid(userEids)))
        }.flowOn(ioDispatcher)

    private fun saveTitle(action: ComposeEventActions.SaveTitle): Flow<Result> =
        flow {
            composeEventRepository.save(
                action.eventEid,
                composeEventRepository.get(action.eventEid).copy(title = action.title)
            )
        }

    private fun saveLocation(action: ComposeEventActions.SaveLocation): Flow<Result> =
        flow {
            composeEventRepository.save(
                action.eventEid,
                composeEventRepository.get(action.eventEid).copy(location = action.location.orEmpty())
            )
        }

    private fun saveBody(action: ComposeEventActions.SaveBody): Flow<Result> =
        flow {
            composeEventRepository.save(
                action.eventEid,
                composeEventRepository.get(action.eventEid).copy(body = action.body)
            )
        }

    private fun saveHeaderBackground(action: ComposeEventActions.SaveHeaderBackground): Flow<Result> =
        flow<Result> {
            composeEventRepository.save(
                action.eventEid,
                composeEventRepository.get(action.eventEid).copy(headerBackgroundEid = action.headerBackgroundEid)
            )
        }.flowOn(ioDispatcher)

    private fun fetchCurrentUser(): Flow<Result> =
        userRepository.activeUserFlow.filterSome()
            .map { userModel ->
                ComposeEventResult.CurrentUserFetched(userModel = userModel)
            }.flowOn(ioDispatcher)

    private fun loadUser(action: ComposeEventActions.LoadUser): Flow<Result> =
        flow {
            // This throws when there is no active user, and the failure is not caught in this
            // flow.
            val userModel = checkNotNull(userRepository.activeUser.firstOrNull())
            // The user is saved as a recipient before the images are prepared, and the success
            // result is emitted last. A failure in either step means no success result is emitted.
            saveUserRecipient(action, listOf(userModel))
            // The user eid and the network eid are passed together in one list.
            coverImageInteractor.prepareImages(listOf(userModel.userEid, userModel.networkEid))
            emit(ComposeEventResult.UserLoadSuccess(userModel = userModel))
        }

    private fun saveUserRecipient(action: ComposeEventActions.LoadUser, users: List<UserModel>) {
        // The user recipients are added to the recipients already stored, not used in place of
        // them.
        composeEventRepository.get(action.eventEid).run {
            composeEventRepository.save(
                action.eventEid,
                copy(recipients = addRecipients(users.map { it.toComposeEventRecipients() }))
            )
        }
    }

    private fun onAllDayChanged(action: ComposeEventActions.AllDayChanged): Flow<Result> =
        flow {
            composeEventRepository.get(action.eventEid).run {
                // Toggling all-day clamps the stored end against the stored start before saving,
                // so an end that was left before the start is moved onto the start's day.
                val endDate = getEndDate(startDate, endDate)

                composeEventRepository.save(action.eventEid, copy(endDate = endDate, allDay = action.isAllDay))
            }
        }

    // An end before the start is moved to the start's day, keeping its time of day
    private fun getEndDate(startDate: LocalDateTime, endDate: LocalDateTime): LocalDateTime =
        when {
            // Only the hour and minute come from the end. The date, seconds and nanos come from
            // the start. For example, a start of Friday 09:00 and an end of Wednesday 17:30 give
            // Friday 17:30. An end equal to or after the start is kept as it is.
            endDate < startDate -> startDate.withHour(endDate.hour).withMinute(endDate.minute)
            else -> endDate
        }

    private fun dateTimeSelected(action: ComposeEventActions.DateTimeSelected): Flow<Result> =
        flow {
            composeEventRepository.get(action.eventEid).run {
                when (action.eventDateTimeType) {
                    EventDateTimeType.START_DATE,
                    EventDateTimeType.START_TIME -> {
                        // Changing the start date or time re-applies the end clamp against the new
                        // start, so moving the start past the end drags the end onto the start's
                        // day.
                        val currentEndDate = getEndDate(action.date, this.endDate)

                        composeEventRepository.save(
                            action.eventEid,
                            copy(startDate = action.date, endDate = currentEndDate)
                        )
                    }
                    EventDateTimeType.END_DATE,
                    EventDateTimeType.END_TIME -> {
                        // Changing the end is saved as given, with no check against the start.
                        composeEventRepository.save(
                            action.eventEid,
                            copy(endDate = action.date)
                        )
                    }
                }
            }
        }
}
