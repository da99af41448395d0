/*
 * Turns the event-compose screen's actions into a single stream of results. actionProcessor splits
 * the incoming actions by type and sends each type to its own handler; header image actions go to
 * CoverImageInteractor. Most edits read the draft from ComposeEventRepository by eventEid, change
 * one field with copy, save it back and emit nothing. A SubscribeToEvent for that eid must
 * therefore be running for those saves to reach the screen. Recipient and user lookups go through
 * the use cases and UserRepository, while create and edit call their use cases and report
 * EventCreated, EventEdited or Error.
 */
package com.vallelix.feature.compose.event

import com.vallelix.controller.adapter.delegates.renderers.events.EventDateTimeRenderer.EventDateTimeType
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.feature.header.CoverImageInteractor
import com.vallelix.feature.header.HeaderImageAction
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
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Keeps the event draft in ComposeEventRepository under its event eid and sends it; results come
 * back through the draft's subscription (LoadEventSucceed) and the results below.
 */
class ComposeEventInteractor @Inject constructor(
    internal val userRepository: UserRepository,
    private val coverImageInteractor: CoverImageInteractor,
    private val initRecipientGroupsUseCase: InitRecipientGroupsUseCase,
    private val loadDefaultRecipientUseCase: LoadDefaultRecipientUseCase,
    private val loadRecipientUseCase: LoadRecipientUseCase,
    internal val composeEventRepository: ComposeEventRepository,
    private val createEventUsecase: CreateEventUsecase,
    private val editEventUsecase: EditEventUsecase,
    internal val dbHandler: IDBHandler,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : CoInteractor<Action, Result> {

    /**
     * Each action type gets its own flatMapLatest, so a new action of a type cancels the
     * unfinished flow started by the previous action of that same type. Flows for different types
     * run side by side.
     */
    override fun actionProcessor(actions: Flow<Action>): Flow<Result> {
        // merge collects all branches concurrently and forwards results as they arrive, so results
        // from different branches have no fixed order.
        return merge(
            coverImageInteractor.actionProcessor(actions.filterIsInstance<HeaderImageAction>()),
            actions.filterIsInstance<ComposeEventActions.SubscribeToEvent>().flatMapLatest { subscribeToEvent(it) },
            actions.filterIsInstance<ComposeEventActions.InitEvent>().flatMapLatest { loadEvent(it) },
            actions.filterIsInstance<ComposeEventActions.InitRecipient>().flatMapLatest { initRecipientGroups(it) },
            actions.filterIsInstance<ComposeEventActions.LoadDefaultRecipient>().flatMapLatest { loadDefaultRecipient(it) },
            actions.filterIsInstance<ComposeEventActions.LoadRecipient>().flatMapLatest { loadRecipient(it) },
            actions.filterIsInstance<ComposeEventActions.RemoveRecipient>().flatMapLatest { removeRecipient(it) },
            actions.filterIsInstance<ComposeEventActions.LoadUser>().flatMapLatest { loadUser(it) },
            actions.filterIsInstance<ComposeEventActions.FetchCurrentUser>().flatMapLatest { fetchCurrentUser() },
            actions.filterIsInstance<ComposeEventActions.FetchUserByEid>().flatMapLatest { fetchUserByEid(it.userEids) },
            actions.filterIsInstance<ComposeEventActions.SaveTitle>().flatMapLatest { saveTitle(it) },
            actions.filterIsInstance<ComposeEventActions.SaveBody>().flatMapLatest { saveBody(it) },
            actions.filterIsInstance<ComposeEventActions.SaveLocation>().flatMapLatest { saveLocation(it) },
            actions.filterIsInstance<ComposeEventActions.SaveHeaderBackground>().flatMapLatest { saveHeaderBackground(it) },
            actions.filterIsInstance<ComposeEventActions.AllDayChanged>().flatMapLatest { onAllDayChanged(it) },
            actions.filterIsInstance<ComposeEventActions.DateTimeSelected>().flatMapLatest { dateTimeSelected(it) },
            actions.filterIsInstance<ComposeEventActions.OpenDateTimePicker>().flatMapLatest {
                // Needs no draft or I/O: the picker type from the action is passed straight back
                // as a result.
                flowOf(ComposeEventResult.OpenDateTimePicker(it.eventDateTimeType))
            },
            actions.filterIsInstance<ComposeEventActions.UpdateStatus>().flatMapLatest { flow<ComposeEventResult> { emitUpdateStatus(it) } },
            actions.filterIsInstance<ComposeEventActions.CreateEvent>().flatMapLatest { createEvent(it) },
            actions.filterIsInstance<ComposeEventActions.EditEvent>().flatMapLatest { editEvent(it) }
        )
    }

    private fun subscribeToEvent(action: ComposeEventActions.SubscribeToEvent): Flow<ComposeEventResult> =
        flow {
            // Keeps collecting the draft's flow until a newer SubscribeToEvent cancels it; each
            // emission is handled by the collector, which is given this flow to emit into. Unlike
            // the loaders, this branch has no flowOn, so it runs in the collector's context.
            composeEventRepository.getFlow(action.eventEid).collect(ComposeEventInteractorSubscribeToEventMapCollector(this))
        }.catch { subscribeToEventError(it) }

    /**
     * The action is passed twice to loadEventFlatMapLatest, and any failure is turned into a
     * result by loadEventError.
     */
    private fun loadEvent(action: ComposeEventActions.InitEvent): Flow<ComposeEventResult> =
        flow { loadEventFlatMapLatest(this@ComposeEventInteractor, action, action) }
            .catch { loadEventError(it) }
            .flowOn(ioDispatcher)

    /** One InitRecipientSucceed once the network's recipient groups are known. */
    internal fun initRecipientGroups(action: ComposeEventActions.InitRecipient): Flow<ComposeEventResult> =
        flow {
            // The recipient groups are fetched for MessageModel.Type.EVENT, the same type that
            // every other recipient call here uses.
            initRecipientGroupsUseCase.executeCo(action.networkEid, MessageModel.Type.EVENT)
                .collect(InitRecipientSucceedCollector(this))
        }.catch { emit(ComposeEventResult.InitRecipientFailed) }
            .flowOn(ioDispatcher)

    private fun loadDefaultRecipient(action: ComposeEventActions.LoadDefaultRecipient): Flow<ComposeEventResult> =
        flow<ComposeEventResult> {
            // The collector is given a FlowCollector that drops everything sent to it. Because of
            // that, this flow itself emits only through loadRecipientError.
            loadDefaultRecipientUseCase.executeCo(action.networkEid, MessageModel.Type.EVENT)
                .collect(LoadDefaultRecipientCollector(FlowCollector {}, this@ComposeEventInteractor, action))
        }.catch { loadRecipientError(it) }
            .flowOn(ioDispatcher)

    private fun loadRecipient(action: ComposeEventActions.LoadRecipient): Flow<ComposeEventResult> =
        flow<ComposeEventResult> {
            // The draft is read once, before the recipient flow starts, and that snapshot goes to
            // the mapping flow. collect() with no action throws the mapped values away, so only
            // side effects count, and the outer flow emits only from catch.
            ComposeEventInteractorLoadRecipientMapFlow(
                loadRecipientUseCase.executeCo(action.networkEid, action.recipientEid, MessageModel.Type.EVENT).filterNotNull(),
                this@ComposeEventInteractor,
                composeEventRepository.get(action.eventEid)
            ).collect()
        }.catch { loadRecipientError(it) }
            .flowOn(ioDispatcher)

    private fun removeRecipient(action: ComposeEventActions.RemoveRecipient): Flow<ComposeEventResult> =
        flow {
            // Read-modify-write: the recipients are swapped for whatever the draft's
            // clearRecipients() returns, and the other fields are kept.
            composeEventRepository.get(action.eventEid).run {
                composeEventRepository.save(action.eventEid, copy(recipients = clearRecipients()))
            }
        }

    /** Makes the given users, or the active user, the recipients; the draft's subscription shows them. */
    internal fun loadUser(action: ComposeEventActions.LoadUser): Flow<ComposeEventResult> =
        flow<ComposeEventResult> { saveLoadedUser(action) }
            .catch { loadRecipientError(it) }
            .flowOn(ioDispatcher)

    /**
     * Keeps running and emits a one-element RecipientUser list each time the active-user flow
     * yields a value that passes filterSome.
     */
    internal fun fetchCurrentUser(): Flow<ComposeEventResult> =
        userRepository.activeUserFlow.filterSome().map { ComposeEventResult.RecipientUser(listOf(it)) }

    /** Users not known locally are left out. */
    internal fun fetchUserByEid(userEids: List<String>): Flow<ComposeEventResult> =
        flow {
            // Takes at most the first matching value for each eid, in order, one lookup after
            // another. For example, eids a, b, c with only b unknown give a list of the users for
            // a and c, still in that order.
            emit(ComposeEventResult.RecipientUser(userEids.mapNotNull { eid ->
                userRepository.getUserByEidFlow(eid).filterSome().firstOrNull()
            }))
        }

    /** The users replace the draft's recipients (addRecipients replaces). */
    internal fun saveUserRecipient(action: ComposeEventActions.LoadUser, users: List<UserModel>) {
        // The draft is read and written in one step, so the recipients it had just before this
        // call are replaced.
        composeEventRepository.get(action.eventEid).run {
            composeEventRepository.save(
                action.eventEid,
                copy(recipients = addRecipients(users.map { it.toComposeEventRecipients() }))
            )
        }
    }

    private fun createEvent(action: ComposeEventActions.CreateEvent): Flow<ComposeEventResult> =
        flow<ComposeEventResult> {
            // The success result is emitted only after execute returns
            createEventUsecase.execute(action.networkEid, action.eventEid)
            // If execute throws, catch emits Error in place of EventCreated, and the flow runs on
            // ioDispatcher.
            emit(ComposeEventResult.EventCreated(eventEid = action.eventEid))
        }.catch { emit(ComposeEventResult.Error(it)) }
            .flowOn(ioDispatcher)

    private fun editEvent(action: ComposeEventActions.EditEvent): Flow<ComposeEventResult> =
        flow<ComposeEventResult> {
            // Same as createEvent, but EventEdited is emitted once the edit use case returns.
            editEventUsecase.execute(action.networkEid, action.eventEid)
            emit(ComposeEventResult.EventEdited(eventEid = action.eventEid))
        }.catch { emit(ComposeEventResult.Error(it)) }
            .flowOn(ioDispatcher)

    /**
     * Like the other Save handlers, this copies the stored draft with the new title and emits no
     * result.
     */
    internal fun saveTitle(action: ComposeEventActions.SaveTitle): Flow<ComposeEventResult> =
        flow {
            composeEventRepository.save(
                action.eventEid,
                composeEventRepository.get(action.eventEid).copy(title = action.title)
            )
        }

    internal fun saveLocation(action: ComposeEventActions.SaveLocation): Flow<ComposeEventResult> =
        flow {
            // A null location is stored as an empty string, so the draft never holds null here.
            composeEventRepository.save(
                action.eventEid,
                composeEventRepository.get(action.eventEid).copy(location = action.location.orEmpty())
            )
        }

    internal fun saveBody(action: ComposeEventActions.SaveBody): Flow<ComposeEventResult> =
        flow {
            composeEventRepository.save(
                action.eventEid,
                composeEventRepository.get(action.eventEid).copy(body = action.body)
            )
        }

    /**
     * Only the attachment eid is written to the draft; any image work happens through the header
     * image branch.
     */
    internal fun saveHeaderBackground(action: ComposeEventActions.SaveHeaderBackground): Flow<ComposeEventResult> =
        flow {
            composeEventRepository.save(
                action.eventEid,
                composeEventRepository.get(action.eventEid).copy(headerAttachmentEid = action.headerBackgroundEid)
            )
        }

    internal fun onAllDayChanged(action: ComposeEventActions.AllDayChanged): Flow<ComposeEventResult> =
        flow {
            composeEventRepository.get(action.eventEid).run {
                // The end is rechecked against the stored start. The new isAllDay value plays no
                // part in this calculation.
                val endDate = getEndDate(startDate, endDate)

                // The possibly moved end and the new flag are saved together in one copy, so the
                // draft never holds one without the other.
                composeEventRepository.save(action.eventEid, copy(endDate = endDate, isAllDay = action.isAllDay))
            }
        }

    // An end before the start is moved to the start's day, keeping its time of day
    private fun getEndDate(startDate: LocalDateTime, endDate: LocalDateTime): LocalDateTime =
        when {
            // Example: a start at day 5, 10:00 and an end at day 4, 14:00 give day 5, 14:00.
            // Seconds and nanoseconds come from the start, because only the hour and minute are
            // replaced.
            endDate < startDate -> startDate.withHour(endDate.hour).withMinute(endDate.minute)
            else -> endDate
        }

    internal fun dateTimeSelected(action: ComposeEventActions.DateTimeSelected): Flow<ComposeEventResult> =
        flow {
            composeEventRepository.get(action.eventEid).run {
                when (action.eventDateTimeType) {
                    // Both start types replace the whole start value with action.date, so the date
                    // and the time are set together.
                    EventDateTimeType.START_DATE,
                    EventDateTimeType.START_TIME -> {
                        // The stored end is checked against the new start rather than the old one,
                        // so moving the start later can also move the end.
                        val currentEndDate = getEndDate(action.date, this.endDate)

                        composeEventRepository.save(
                            action.eventEid,
                            copy(startDate = action.date, endDate = currentEndDate)
                        )
                    }
                    // The new end is saved as given, without being compared to the start.
                    EventDateTimeType.END_DATE,
                    EventDateTimeType.END_TIME -> {
                        composeEventRepository.save(
                            action.eventEid,
                            copy(endDate = action.date)
                        )
                    }
                }
            }
        }
}
