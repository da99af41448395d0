/*
 * Turns the settings screen's actions into results for the default event reminder settings.
 * Actions are moved to the IO scheduler and shared. They are then split by type, each type goes to
 * its own processor, and the outputs are merged into one result stream. The subscribe and select
 * processors share one in-memory set of selected minute values. Repository updates replace that
 * set with the enabled reminders. A toggle edits the set before saving and undoes the edit if the
 * save fails.
 */
package com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings

import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.domain.ReminderModel
import com.vallelix.storage.repository.DefaultEventRemindersRepository
import com.vallelix.usecase.LoadDefaultEventReminderSettingsUseCase
import com.vallelix.usecase.SetDefaultEventReminderUseCase
import com.vallelix.util.combineLatestWithPair
import com.vallelix.viewmodel.rx.Interactor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

class DefaultEventReminderSettingsInteractor(
    private val loadDefaultEventReminderSettingsUseCase: LoadDefaultEventReminderSettingsUseCase,
    private val defaultEventRemindersRepository: DefaultEventRemindersRepository,
    private val setDefaultEventReminderUseCase: SetDefaultEventReminderUseCase,
    @IoScheduler private val ioScheduler: Scheduler,
) : Interactor<DefaultEventReminderSettingsAction, DefaultEventReminderSettingsResult> {

    /**
     * Holds the selected minutesBefore values. Because it starts with an empty set, the `value!!`
     * reads below have a value even before the repository first emits.
     */
    private val selectedDefaultRemindersSubject: BehaviorSubject<Set<Int>> = BehaviorSubject.createDefault(emptySet())

    private val subscribeToDataProcessor = ObservableTransformer<DefaultEventReminderSettingsAction.Subscribe, DefaultEventReminderSettingsResult> { actions ->
        actions.switchMap {
            // switchMap drops the observation started by an earlier Subscribe, so only the latest
            // networkEid feeds results.
            defaultEventRemindersRepository.observe(it.networkEid)
                .doOnNext { selectedReminders ->
                    val selectedRemindersSet = selectedReminders.filter { it.enabled }.map { it.minutesBefore }.toSet()
                    // Each repository emission overwrites the whole set, discarding any local
                    // toggles made since the previous emission.
                    selectedDefaultRemindersSubject.onNext(selectedRemindersSet)
                }.combineLatestWithPair(selectedDefaultRemindersSubject)
                .distinctUntilChanged()
                .map { (allReminders, selectedSet) ->
                    DefaultEventReminderSettingsResult.RemindersLoaded(
                        allReminders,
                        selectedSet.map { ReminderModel(it) }
                    )
                }
        }
    }

    private val loadDataProcessor = ObservableTransformer<DefaultEventReminderSettingsAction.LoadData, DefaultEventReminderSettingsResult> { actions ->
        actions.switchMap {
            // A failed load becomes an Error result instead of terminating the merged result
            // stream.
            loadDefaultEventReminderSettingsUseCase.execute(it.networkEid)
                .toObservable()
                .onErrorReturn(DefaultEventReminderSettingsResult::Error)
        }
    }

    /**
     * switchMap disposes a save still running when the next toggle arrives. The disposed save
     * neither finishes nor runs its revert, while the next toggle builds on the set it already
     * changed.
     */
    private val selectEventReminderProcessor = ObservableTransformer<DefaultEventReminderSettingsAction.SelectEventReminder, DefaultEventReminderSettingsResult> { selectedActions ->
        selectedActions
            .switchMap { selectedAction: DefaultEventReminderSettingsAction.SelectEventReminder ->
                Completable.fromCallable {
                    // Example: with {10, 30}, selecting 60 gives {10, 30, 60} and deselecting 30
                    // gives {10}. Because this is a set, selecting a value already present leaves
                    // it unchanged.
                    val oldSet = selectedDefaultRemindersSubject.value!!
                    val newSet = if (selectedAction.isSelected) {
                        oldSet + selectedAction.minutesBefore
                    } else {
                        oldSet - selectedAction.minutesBefore
                    }
                    // The set is changed before the save runs, and the list passed to the use case
                    // is read back from the subject afterwards.
                    selectedDefaultRemindersSubject.onNext(newSet)
                }
                    .andThen(Single.fromCallable { selectedDefaultRemindersSubject.value!!.map { ReminderModel(it) } })
                    .flatMapCompletable { selectedList ->
                        setDefaultEventReminderUseCase.execute(selectedAction.networkEid, selectedList)
                    }
                    .toObservable()
                    // Revert the local selection change when saving fails.
                    .doOnError {
                        // Applies the opposite of the toggle: a failed select removes the value
                        // and a failed deselect adds it back. If a repository emission replaced
                        // the set in the meantime, the undo applies to that newer set.
                        val oldSet = selectedDefaultRemindersSubject.value!!
                        val newSet = if (!selectedAction.isSelected) {
                            oldSet + selectedAction.minutesBefore
                        } else {
                            oldSet - selectedAction.minutesBefore
                        }
                        selectedDefaultRemindersSubject.onNext(newSet)
                    }
                    // Send a result even in case of error so that a new state is emitted.
                    .onErrorReturn(DefaultEventReminderSettingsResult::Error)
            }
    }

    override fun actionProcessor(): ObservableTransformer<in DefaultEventReminderSettingsAction, out DefaultEventReminderSettingsResult> {
        // publish shares one subscription to the actions among the three ofType branches, so each
        // action is routed to exactly one processor.
        return ObservableTransformer { actions ->
            actions.observeOn(ioScheduler)
                .publish { shared ->
                    Observable.merge(
                        shared.ofType(DefaultEventReminderSettingsAction.Subscribe::class.java).compose(subscribeToDataProcessor),
                        shared.ofType(DefaultEventReminderSettingsAction.LoadData::class.java).compose(loadDataProcessor),
                        shared.ofType(DefaultEventReminderSettingsAction.SelectEventReminder::class.java).compose(selectEventReminderProcessor),
                    )
                }
        }
    }
}
