/*
 * Turns a stream of settings actions into results for a screen that picks default event reminders
 * for one networkEid. Subscribe combines the repository's stored reminders with an in-memory set
 * of selected minutesBefore values. LoadData runs a use case that emits nothing itself, so a
 * thrown exception is its only output, as an Error result. SelectEventReminder changes the set at
 * once, then saves it. All three paths share selectedDefaultRemindersFlow: each repository
 * emission overwrites it, and a failed save reverts the toggle.
 */
package com.vallelix.feature.settings.eventreminders.defaulteventreminder

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.domain.ReminderModel
import com.vallelix.storage.repository.DefaultEventRemindersRepository
import com.vallelix.usecase.LoadDefaultEventReminderSettingsUseCase
import com.vallelix.usecase.SetDefaultEventReminderUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

class DefaultEventReminderSettingsInteractor @Inject constructor(
    private val loadDefaultEventReminderSettingsUseCase: LoadDefaultEventReminderSettingsUseCase,
    private val defaultEventRemindersRepository: DefaultEventRemindersRepository,
    private val setDefaultEventReminderUseCase: SetDefaultEventReminderUseCase,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : CoInteractor<DefaultEventReminderSettingsAction, DefaultEventReminderSettingsResult> {

    /**
     * Selected minutesBefore values; empty until the repository first emits. tryEmit on a
     * MutableStateFlow always succeeds, just like setting value.
     */
    private val selectedDefaultRemindersFlow =
        MutableStateFlow<Set<Int>>(emptySet())

    private fun subscribeToData(
        subscribe: DefaultEventReminderSettingsAction.Subscribe,
    ): Flow<DefaultEventReminderSettingsResult> {
        // Emits whenever either side changes; distinctUntilChanged drops a RemindersLoaded equal
        // to the previous one, such as when a repository emission sets a selection that is already
        // current.
        return combine(
            defaultEventRemindersRepository.getFlow(subscribe.networkEid).onEach { defaultReminders ->
                val minutesBefore = defaultReminders.filter { it.enabled }
                    .map { it.minutesBefore }.toSet()
                // Stored data wins: every emission replaces the local selection with the enabled
                // entries, e.g. enabled at 10 and 60 gives {10, 60}, dropping any unsaved toggle.
                selectedDefaultRemindersFlow.tryEmit(minutesBefore)
            },
            selectedDefaultRemindersFlow.asSharedFlow(),
        ) { reminders, selectedMinutesBefore ->
            DefaultEventReminderSettingsResult.RemindersLoaded(
                reminders = reminders,
                selectedReminders = selectedMinutesBefore.map {
                    ReminderModel(minutesBefore = it)
                },
            )
        }.distinctUntilChanged().flowOn(dispatcher)
    }

    private fun loadData(
        data: DefaultEventReminderSettingsAction.LoadData,
    ): Flow<DefaultEventReminderSettingsResult> {
        return flow<Unit> {
            // Completes without emitting, so on success this path yields no result.
            loadDefaultEventReminderSettingsUseCase.execute(data.networkEid)
        }
            .toTypedFlow<DefaultEventReminderSettingsResult>()
            .catch { emit(DefaultEventReminderSettingsResult.Error(it)) }
            .flowOn(dispatcher)
    }

    private fun selectEventReminder(
        reminder: DefaultEventReminderSettingsAction.SelectEventReminder,
    ): Flow<DefaultEventReminderSettingsResult> {
        return flow<Unit> {
            selectedDefaultRemindersFlow.tryEmit(
                if (reminder.isSelected) {
                    // Set semantics make a repeated select harmless: adding 15 to {15} leaves
                    // {15}.
                    selectedDefaultRemindersFlow.value.toSet() + reminder.minutesBefore
                } else {
                    selectedDefaultRemindersFlow.value.toSet() - reminder.minutesBefore
                },
            )

            // Saves the whole set, read after the emit above, so it already includes this toggle.
            setDefaultEventReminderUseCase.execute(
                networkEid = reminder.networkEid,
                reminders = selectedDefaultRemindersFlow.value.map {
                    ReminderModel(minutesBefore = it)
                },
            )
        }
            .toTypedFlow<DefaultEventReminderSettingsResult>()
            .catch {
                // Undo the selection change when saving fails
                selectedDefaultRemindersFlow.tryEmit(
                    if (!reminder.isSelected) {
                        // Applies the inverse of the earlier step: a failed select of 30 removes
                        // 30, and a failed deselect adds it back.
                        selectedDefaultRemindersFlow.value.toSet() + reminder.minutesBefore
                    } else {
                        selectedDefaultRemindersFlow.value.toSet() - reminder.minutesBefore
                    },
                )
                emit(DefaultEventReminderSettingsResult.Error(it))
            }
            .flowOn(dispatcher)
    }

    override fun actionProcessor(
        action: Flow<DefaultEventReminderSettingsAction>,
    ): Flow<DefaultEventReminderSettingsResult> {
        // Each action type gets its own transformLatest, so a new action cancels only the
        // unfinished work of its own type; each filterIsInstance collects the action flow
        // separately.
        return merge(
            action.filterIsInstance<DefaultEventReminderSettingsAction.Subscribe>()
                .transformLatest { emitAll(subscribeToData(it)) },
            action.filterIsInstance<DefaultEventReminderSettingsAction.LoadData>()
                .transformLatest { emitAll(loadData(it)) },
            action.filterIsInstance<DefaultEventReminderSettingsAction.SelectEventReminder>()
                .transformLatest { emitAll(selectEventReminder(it)) },
        )
    }
}
