package com.vallelix.feature.settings.eventreminders.eventreminder

import com.vallelix.feature.settings.eventreminders.EventReminderState
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Folds the reminders of one event, and the outcome of setting them, into an EventReminderState.
 */
@HiltViewModel
class EventReminderSettingsViewModel @Inject constructor(
    private val eventReminderSettingsMapper: EventReminderSettingsMapper,
    interactor: EventReminderSettingsInteractor
) : CoViewModel<EventReminderAction, EventReminderResult, EventReminderState>(interactor) {

    private var isInited: Boolean = false

    override fun getDefaultState(): EventReminderState =
        EventReminderState(reminders = emptyList(), success = OneShot.empty(), error = OneShot.empty())

    /**
     * A failure leaves the loaded reminders on screen; each reminder is marked from the selection
     * that came with the same result.
     */
    override fun stateReducer(): (EventReminderState, EventReminderResult) -> EventReminderState = { state, result ->
        when (result) {
            is EventReminderResult.LoadDataFailed -> state.copy(error = OneShot(result.error))
            is EventReminderResult.SetEventReminderFailed -> state.copy(error = OneShot(result.error))
            EventReminderResult.SetEventReminderSuccess ->
                state.copy(success = OneShot(eventReminderSettingsMapper.getEventReminderSuccessMessage()))
            is EventReminderResult.RemindersLoaded -> state.copy(
                reminders = result.reminders.map {
                    eventReminderSettingsMapper.mapEventReminder(it, result.selectedRemindersOfEvent)
                }
            )
        }
    }

    /**
     * Runs once per view model, so recreating the view does not subscribe or load again.
     */
    fun init(networkEid: String, messageEid: String) {
        if (isInited) return

        isInited = true
        postAction(EventReminderAction.Subscribe(networkEid, messageEid))
        postAction(EventReminderAction.LoadData(networkEid, messageEid))
    }

    fun setEventReminder(networkEid: String, messageEid: String) {
        postAction(EventReminderAction.SetEventReminder(networkEid, messageEid))
    }

    fun selectEventReminder(messageEid: String, isSelected: Boolean, minutesBefore: Int) {
        postAction(EventReminderAction.SelectEventReminder(messageEid, isSelected, minutesBefore))
    }
}
