/*
 * Drives the event reminder settings screen through RxViewModel. The public methods post
 * EventReminderAction values, and the interactor turns them into EventReminderResult values.
 * stateReducer folds each result into an EventReminderState that starts from getDefaultState.
 * Errors and the success message are wrapped in OneShot, and the reminder list is rebuilt through
 * the mapper on every load.
 */
package com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings

import com.vallelix.dagger.ComputationScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.ui.fragments.settings.eventreminders.EventReminderAction
import com.vallelix.ui.fragments.settings.eventreminders.EventReminderResult
import com.vallelix.ui.fragments.settings.eventreminders.EventReminderState
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.RxViewModel
import io.reactivex.rxjava3.core.Scheduler

class EventReminderSettingsViewModel(
    private val eventReminderSettingsMapper: EventReminderSettingsMapper,
    interactor: EventReminderSettingsInteractor,
    @UiScheduler uiScheduler: Scheduler,
    @ComputationScheduler reduceScheduler: Scheduler
) : RxViewModel<EventReminderAction, EventReminderResult, EventReminderState>(
    interactor = interactor,
    uiScheduler = uiScheduler,
    reduceScheduler = reduceScheduler
) {
    /**
     * Makes init post its subscription and first load only once per view model instance, however
     * often the screen calls it.
     */
    private var isInited: Boolean = false

    override fun getDefaultState(): EventReminderState =
        EventReminderState(
            reminders = emptyList(),
            successMessage = OneShot.empty(),
            error = OneShot.empty()
        )

    /**
     * Failure results replace only error, and success replaces only successMessage, so the
     * reminder list shown stays as it was.
     */
    override fun stateReducer(): (EventReminderState, EventReminderResult) -> EventReminderState = { state, result ->
        when (result) {
            is EventReminderResult.LoadDataFailed -> state.copy(error = OneShot(result.error))
            is EventReminderResult.SetEventReminderFailed -> state.copy(error = OneShot(result.error))
            EventReminderResult.SetEventReminderSuccess -> {
                state.copy(successMessage = OneShot(eventReminderSettingsMapper.getEventReminderSuccessMessage()))
            }
            is EventReminderResult.RemindersLoaded -> {
                // Each reminder is mapped together with the event's selected reminders, so the
                // mapper can mark every item's selection. The whole list is then replaced, not
                // merged.
                val reminderItems = result.reminders.map { reminderResponse ->
                    eventReminderSettingsMapper.mapEventReminder(
                        reminderResponse = reminderResponse,
                        eventSelectedReminders = result.selectedRemindersOfEvent
                    )
                }
                state.copy(reminders = reminderItems)
            }
        }
    }

    fun init(networkEid: String, messageEid: String) {
        if (isInited) return

        isInited = true
        // Subscribe is posted before LoadData, so the interactor receives the two actions in that
        // order.
        postAction(EventReminderAction.Subscribe(networkEid, messageEid))
        postAction(EventReminderAction.LoadData(networkEid, messageEid))
    }

    fun setEventReminder(networkEid: String, messageEid: String) {
        postAction(EventReminderAction.SetEventReminder(networkEid, messageEid))
    }

    /**
     * The list position travels with the action unchanged.
     */
    fun selectEventReminder(messageEid: String, isSelected: Boolean, position: Int) {
        postAction(EventReminderAction.SelectEventReminder(messageEid, isSelected, position))
    }
}
