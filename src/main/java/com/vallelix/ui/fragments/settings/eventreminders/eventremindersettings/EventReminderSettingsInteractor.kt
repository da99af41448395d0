/*
 * Turns reminder-settings actions into results over RxJava while keeping each message's chosen
 * reminder offsets in memory. One shared action stream is split by type. LoadData loads the
 * event's default reminders and seeds the selection from the stored message. Subscribe pairs the
 * reminder list with the current selection. SelectEventReminder edits the selection, and
 * SetEventReminder sends it. selectedRemindersMap holds that state, and selectedRemindersSubject
 * is pinged after each write so the Subscribe stream reads the map again. Successful loads and
 * selections emit no result of their own and reach the UI only through an active Subscribe stream.
 */
package com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings

import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.domain.HasRemindersModel
import com.vallelix.module.data.model.domain.ReminderModel
import com.vallelix.storage.repository.DefaultEventRemindersRepository
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.ui.fragments.settings.eventreminders.EventReminderAction
import com.vallelix.ui.fragments.settings.eventreminders.EventReminderResult
import com.vallelix.usecase.LoadDefaultEventReminderSettingsUseCase
import com.vallelix.usecase.SetEventRemindersUseCase
import com.vallelix.util.combineLatestWithPair
import com.vallelix.viewmodel.rx.Interactor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap

class EventReminderSettingsInteractor(
    private val messageRepository: MessageRepository,
    private val defaultEventRemindersRepository: DefaultEventRemindersRepository,
    private val loadDefaultEventReminderSettingsUseCase: LoadDefaultEventReminderSettingsUseCase,
    private val setEventRemindersUseCase: SetEventRemindersUseCase,
    @IoScheduler private val ioScheduler: Scheduler
) : Interactor<EventReminderAction, EventReminderResult> {
    /**
     * Keyed by messageEid and holding sets of minutesBefore. Each entry is replaced with a new set
     * rather than changed in place. The map is written from the processors after
     * observeOn(ioScheduler).
     */
    private val selectedRemindersMap = ConcurrentHashMap<String, Set<Int>>()
    /**
     * The default Unit means a new Subscribe reads the map immediately, even before any LoadData
     * has run.
     */
    private val selectedRemindersSubject = BehaviorSubject.createDefault(Unit)

    override fun actionProcessor() =
        ObservableTransformer<EventReminderAction, EventReminderResult> { action ->
            action
                .observeOn(ioScheduler)
                .publish { shared ->
                    return@publish Observable.merge(
                        listOf(
                            shared.ofType(EventReminderAction.LoadData::class.java).compose(loadDataProcessor),
                            shared.ofType(EventReminderAction.LoadData::class.java).compose(loadSelectedRemindersProcessor),
                            shared.ofType(EventReminderAction.Subscribe::class.java).compose(subscribedToDataProcessor),
                            shared.ofType(EventReminderAction.SetEventReminder::class.java).compose(setEventReminderProcessor),
                            shared.ofType(EventReminderAction.SelectEventReminder::class.java).compose(selectEventReminderProcessor)
                        )
                    )
                }
        }

    private val subscribedToDataProcessor =
        ObservableTransformer<EventReminderAction.Subscribe, EventReminderResult> { action ->
            action.switchMap { subscribe ->
                combineLatestWithPair(
                    defaultEventRemindersRepository.observe(subscribe.networkEid).distinctUntilChanged(),
                    selectedRemindersSubject.map {
                        // With no entry yet, the list is shown with nothing checked.
                        selectedRemindersMap.getOrElse(subscribe.messageEid) { setOf() }
                    }
                ).map {
                    val (eventReminders, selectedReminders) = it
                    // The trailing distinctUntilChanged drops pings that change nothing, for
                    // example selecting an offset that is already in the set.
                    EventReminderResult.RemindersLoaded(
                        eventReminders,
                        selectedReminders.map { minutes -> ReminderModel(minutes) }.toList()
                    )
                }.distinctUntilChanged()
            }
        }

    private val loadDataProcessor =
        ObservableTransformer<EventReminderAction.LoadData, EventReminderResult> { action ->
            action.switchMap { load ->
                loadDefaultEventReminderSettingsUseCase.execute(load.networkEid)
                    .toObservable<EventReminderResult>()
                    .onErrorReturn { error -> EventReminderResult.LoadDataFailed(error) }
            }
        }

    private val loadSelectedRemindersProcessor =
        ObservableTransformer<EventReminderAction.LoadData, EventReminderResult> { action ->
            action.flatMap { load ->
                messageRepository.observeByEid(load.messageEid)
                    .filterSome()
                    .ofType(HasRemindersModel::class.java)
                    .map { it.reminders }
                    .doOnNext { reminders ->
                        selectedRemindersMap[load.messageEid] = reminders.map { it.minutesBefore }.toSet()
                        // The ping comes after the write so that Subscribe reads the new set.
                        selectedRemindersSubject.onNext(Unit)
                    }
                    .ignoreElements()
                    .toObservable<EventReminderResult>()
            }
        }

    private val setEventReminderProcessor =
        ObservableTransformer<EventReminderAction.SetEventReminder, EventReminderResult> { action ->
            action.switchMap { setEvent ->
                val reminders: List<ReminderModel> = selectedRemindersMap
                    .getOrElse(setEvent.messageEid) { null }?.map { ReminderModel(it) } ?: listOf()

                // A second SetEventReminder cancels a save still in progress; each item from the
                // use case becomes SetEventReminderSuccess, and an error becomes
                // SetEventReminderFailed.
                setEventRemindersUseCase.execute(
                    setEvent.networkEid,
                    setEvent.messageEid,
                    reminders
                ).toObservable()
                    .map<EventReminderResult> { EventReminderResult.SetEventReminderSuccess }
                    .onErrorReturn { error ->
                        EventReminderResult.SetEventReminderFailed(error)
                    }
            }
        }

    private val selectEventReminderProcessor =
        ObservableTransformer<EventReminderAction.SelectEventReminder, EventReminderResult> { action ->
            action.flatMap { select ->
                Completable.fromCallable {
                    // This is a read-modify-write. For example, current {15, 60} with 30 selected
                    // gives {15, 30, 60}, and then deselecting 60 gives {15, 30}.
                    val current = selectedRemindersMap.getOrElse(select.messageEid) { setOf() }
                    val new = if (select.isSelected) {
                        current + select.minutesBefore
                    } else {
                        current - select.minutesBefore
                    }
                    selectedRemindersMap[select.messageEid] = new
                    // The ping follows the write so the Subscribe stream recomputes with the new
                    // set.
                    selectedRemindersSubject.onNext(Unit)
                }.toObservable<EventReminderResult>()
            }
        }
}
