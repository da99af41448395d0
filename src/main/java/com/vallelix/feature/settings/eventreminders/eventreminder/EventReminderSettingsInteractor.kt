/*
 * Keeps one selection map of minutes per event, which four flows share. LoadData refreshes the
 * network's options and copies each stored version of the event into the map. SelectEventReminder
 * toggles entries in the map, SetEventReminder sends a snapshot of it, and Subscribe combines it
 * with the options into RemindersLoaded. Only Subscribe produces list data, so it must run for the
 * screen to show rows. A later stored version of the event replaces that event's entry, which
 * drops any unsaved toggles.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.HasRemindersModel
import com.vallelix.module.data.model.domain.ReminderModel
import com.vallelix.storage.repository.DefaultEventRemindersRepository
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.usecase.LoadDefaultEventReminderSettingsUseCase
import com.vallelix.usecase.SetEventRemindersUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update

/**
 * Reminders of one event: the network's reminder options, the event's selection (read from the
 * stored event, changed locally) and saving that selection.
 */
class EventReminderSettingsInteractor @Inject constructor(
    private val messageRepository: MessageRepository,
    private val defaultEventRemindersRepository: DefaultEventRemindersRepository,
    private val loadDefaultEventReminderSettingsUseCase: LoadDefaultEventReminderSettingsUseCase,
    private val setEventRemindersUseCase: SetEventRemindersUseCase,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : CoInteractor<EventReminderAction, EventReminderResult> {

    /**
     * Selected minutes per message eid; a set, so selecting the same value twice has no effect.
     */
    private val selectedReminders = MutableStateFlow<Map<String, Set<Int>>>(emptyMap())

    /**
     * flatMapLatest cancels the previous run when a newer action of the same kind arrives.
     * flatMapMerge lets every toggle run and keeps earlier message observers alive. LoadData is
     * filtered twice, so one action starts both its loading and its observing.
     */
    override fun actionProcessor(actions: Flow<EventReminderAction>): Flow<EventReminderResult> = merge(
        actions.filterIsInstance<EventReminderAction.Subscribe>().flatMapLatest { subscribe(it) },
        actions.filterIsInstance<EventReminderAction.LoadData>().flatMapLatest { loadData(it) },
        actions.filterIsInstance<EventReminderAction.LoadData>().flatMapMerge { loadSelectedReminders(it) },
        actions.filterIsInstance<EventReminderAction.SetEventReminder>().flatMapLatest { setEventReminder(it) },
        actions.filterIsInstance<EventReminderAction.SelectEventReminder>().flatMapMerge { selectEventReminder(it) }
    )

    /**
     * Emits again when either the network's options or the event's selection change.
     */
    private fun subscribe(subscribe: EventReminderAction.Subscribe): Flow<EventReminderResult> =
        combine(
            defaultEventRemindersRepository.getFlow(subscribe.networkEid).distinctUntilChanged(),
            selectedReminders.map { it[subscribe.messageEid].orEmpty() }
        ) { reminders, selected ->
            EventReminderResult.RemindersLoaded(reminders, selected.map { ReminderModel(it) })
        }.distinctUntilChanged()

    /**
     * The flow emits nothing on success; only a thrown error becomes LoadDataFailed, and the catch
     * keeps the merged stream alive.
     */
    private fun loadData(load: EventReminderAction.LoadData): Flow<EventReminderResult> =
        flow<EventReminderResult> { loadDefaultEventReminderSettingsUseCase.execute(load.networkEid) }
            .catch { emit(EventReminderResult.LoadDataFailed(it)) }
            .flowOn(dispatcher)

    /**
     * Emits nothing itself: each stored version of the event replaces the local selection.
     */
    private fun loadSelectedReminders(load: EventReminderAction.LoadData): Flow<EventReminderResult> =
        messageRepository.getMessageByEidFlow(load.messageEid)
            .filterSome()
            .filterIsInstance<HasRemindersModel>()
            .transform<HasRemindersModel, EventReminderResult> { message ->
                selectedReminders.update { it + (load.messageEid to message.reminders.map { r -> r.minutesBefore }.toSet()) }
            }
            .flowOn(dispatcher)

    /**
     * Sends the selection held at this moment; no selection sends an empty list, clearing the
     * event's reminders.
     */
    private fun setEventReminder(set: EventReminderAction.SetEventReminder): Flow<EventReminderResult> =
        flow<EventReminderResult> {
            // Example: a selection of {15, 60} sends two ReminderModels. An event with no entry in
            // the map sends an empty list.
            val reminders = selectedReminders.value[set.messageEid].orEmpty().map { ReminderModel(it) }
            // blockingGet holds the IO thread until the call ends. A thrown error skips the
            // success emit below and reaches the catch.
            setEventRemindersUseCase.execute(set.networkEid, set.messageEid, reminders).blockingGet()
            emit(EventReminderResult.SetEventReminderSuccess)
        }
            .catch { emit(EventReminderResult.SetEventReminderFailed(it)) }
            .flowOn(dispatcher)

    /**
     * Changes the local selection only; nothing is saved until SetEventReminder.
     */
    private fun selectEventReminder(select: EventReminderAction.SelectEventReminder): Flow<EventReminderResult> =
        flow {
            // update reapplies the lambda if another writer changed the map in the meantime, so
            // parallel toggles merged by flatMapMerge are not lost.
            selectedReminders.update {
                val current = it[select.messageEid].orEmpty()
                // Example: with {15}, selecting 30 gives {15, 30}; deselecting 15 then gives {30};
                // deselecting 60, which is absent, leaves the set unchanged. The flow emits
                // nothing and ends right away.
                it + (select.messageEid to if (select.isSelected) current + select.minutesBefore else current - select.minutesBefore)
            }
        }
}
