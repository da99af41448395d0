/*
 * Drives the default event reminder settings screen. The public methods only post actions, and the
 * RxViewModel base, built with the interactor and the UI and computation schedulers, turns them
 * into results. stateReducer then folds each result into a new state. The screen starts from
 * getDefaultState, with no reminders and an empty error.
 */
package com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings

import com.vallelix.dagger.ComputationScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsMapper
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.RxViewModel
import io.reactivex.rxjava3.core.Scheduler

class DefaultEventReminderSettingsViewModel(
    private val eventReminderSettingsMapper: EventReminderSettingsMapper,
    interactor: DefaultEventReminderSettingsInteractor,
    @UiScheduler uiScheduler: Scheduler,
    @ComputationScheduler reduceScheduler: Scheduler) :
    RxViewModel<DefaultEventReminderSettingsAction, DefaultEventReminderSettingsResult, DefaultEventReminderSettingsState>(
        interactor,
        uiScheduler,
        reduceScheduler
    ) {

    /**
     * Each result makes a new state by copy, so fields it does not touch are kept. RemindersLoaded
     * replaces the whole list, mapping every response against result.selectedReminders, so three
     * responses give three rows. Error leaves the list as it is.
     */
    override fun stateReducer(): (DefaultEventReminderSettingsState, DefaultEventReminderSettingsResult) -> DefaultEventReminderSettingsState =
        { state, result ->
            when (result) {
                is DefaultEventReminderSettingsResult.RemindersLoaded -> state.copy(
                    reminders = result.reminders.map { reminderResponse ->
                        eventReminderSettingsMapper.mapEventReminder(
                            reminderResponse,
                            result.selectedReminders
                        )
                    }
                )
                is DefaultEventReminderSettingsResult.Error -> state.copy(
                    error = OneShot(result.error)
                )
            }
        }

    /**
     * Each method below only posts an action tagged with networkEid; the work runs through the
     * base class and interactor.
     */
    fun subscribe(networkEid: String) {
        postAction(DefaultEventReminderSettingsAction.Subscribe(networkEid))
    }

    fun load(networkEid: String) {
        postAction(DefaultEventReminderSettingsAction.LoadData(networkEid))
    }

    /**
     * selected and reminderValue come from one reminder row's toggle.
     */
    fun selectEventReminderSetting(networkEid: String, selected: Boolean, reminderValue: Int) {
        postAction(DefaultEventReminderSettingsAction.SelectEventReminder(networkEid, selected, reminderValue))
    }

    /**
     * The initial state, used before any result arrives.
     */
    override fun getDefaultState(): DefaultEventReminderSettingsState = DefaultEventReminderSettingsState(
        reminders = emptyList(),
        error = OneShot.empty()
    )
}
