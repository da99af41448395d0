/*
 * Turns the settings screen's calls into actions posted to the base view model, and folds the
 * results from the injected interactor into a single state. The interactor goes to the base class
 * and produces the results. The reducer turns each result into a copy of the previous state, so a
 * field that one result doesn't touch keeps its old value.
 */
package com.vallelix.feature.settings.eventreminders.defaulteventreminder

import com.vallelix.feature.settings.eventreminders.eventreminder.EventReminderSettingsMapper
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DefaultEventReminderSettingsViewModel @Inject constructor(
    private val eventReminderSettingsMapper: EventReminderSettingsMapper,
    interactor: DefaultEventReminderSettingsInteractor,
) : CoViewModel<DefaultEventReminderSettingsAction,
    DefaultEventReminderSettingsResult, DefaultEventReminderSettingsState>(interactor) {

    /**
     * Starts with no reminders and an empty error.
     */
    override fun getDefaultState(): DefaultEventReminderSettingsState {
        return DefaultEventReminderSettingsState(emptyList(), OneShot.empty())
    }

    override fun stateReducer() = { previousState: DefaultEventReminderSettingsState,
        result: DefaultEventReminderSettingsResult
        ->
        when (result) {
            is DefaultEventReminderSettingsResult.Error -> {
                // Only the error changes, so the reminders already shown stay on screen next to
                // the error.
                previousState.copy(
                    error = OneShot(result.error),
                )
            }
            is DefaultEventReminderSettingsResult.RemindersLoaded -> {
                // The list is replaced as a whole, with each reminder mapped against the result's
                // selected set.
                previousState.copy(reminders = result.reminders.map {
                    eventReminderSettingsMapper.mapEventReminder(it, result.selectedReminders)
                })
            }
        }
    }

    fun subscribe(networkEid: String) {
        postAction(DefaultEventReminderSettingsAction.Subscribe(networkEid))
    }

    fun load(networkEid: String) {
        postAction(DefaultEventReminderSettingsAction.LoadData(networkEid))
    }

    /**
     * The index is the position of the toggled row, passed through unchanged.
     */
    fun selectEventReminderSetting(networkEid: String, checked: Boolean, index: Int) {
        postAction(DefaultEventReminderSettingsAction.SelectEventReminder(networkEid, checked, index))
    }
}
