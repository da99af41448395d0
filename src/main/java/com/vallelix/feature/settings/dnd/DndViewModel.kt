/*
 * Holds one network's do-not-disturb state for a settings screen and pushes it to the UI as banner
 * states and one-shot events. The screen must call init with the network id before any call that
 * uses it, except onStartLifecycleEvent, which checks first. Each change follows the same path:
 * post a loading state, update the local copy, call the DND use case, then replace the copy with
 * the reply or the previous value it reports. DND changes from the service listener and reloads on
 * lifecycle start write the same cached value, so the last writer wins.
 */
package com.vallelix.feature.settings.dnd

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.vallelix.module.data.model.api.response.DndResponse
import com.vallelix.service.DndService
import com.vallelix.storage.repository.user.UserRepository
import com.vallelix.ui.event.Event
import com.vallelix.ui.event.EventObserver
import com.vallelix.ui.state.banners.BannerUiState
import com.vallelix.usecase.DndStatusUseCase
import com.vallelix.usecase.GetUserUseCase
import com.vallelix.usecase.TimezoneUseCase
import com.vallelix.viewmodel.ViewModelUiEvents
import com.vallelix.viewmodel.ViewModelUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalTime
import javax.inject.Inject

/**
 * This ViewModel is used to toggle network DND status, or just to update timezone.
 */
@HiltViewModel
class DndViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val dndUseCase: DndStatusUseCase,
    private val timezoneUseCase: TimezoneUseCase,
    private val userUseCase: GetUserUseCase,
    private val dndService: DndService
) : ViewModel(),
    ViewModelUiState<BannerUiState>,
    ViewModelUiEvents<DndEvents>,
    DndService.Listener,
    LifecycleObserver {
    /**
     * Set by init; every call that uses it before then throws, since Kotlin forbids reading an
     * unset lateinit property.
     */
    private lateinit var networkEid: String
    /**
     * Local copy of the last known DND settings; UI states and time picker events are built from
     * it.
     */
    private var dnd: DndResponse = DndResponse()

    //REGION LiveData variables
    private val dndUiState = MutableLiveData<BannerUiState.DndUiState>()
    private val dndEventsState = MutableLiveData<Event<DndEvents>>()
    //ENDREGION

    override fun observeUiState(owner: LifecycleOwner, observer: Observer<BannerUiState>) {
        dndUiState.observe(owner) { observer.onChanged(it) }
    }

    override fun observeEvents(owner: LifecycleOwner, observer: EventObserver<DndEvents>) {
        dndEventsState.observe(owner) { observer.onChanged(it) }
    }

    fun getDnd() = dnd

    init {
        // Registered for the whole ViewModel lifetime and removed in onCleared, so the service
        // does not keep a cleared ViewModel alive.
        dndService.addListener(this)
    }

    // Reflects DND changes reported for the active user
    override fun onDndChange(userEid: String, status: Boolean) {
        val activeUser = userUseCase.getActiveUser()
        // With no active user the right side is null and never equals the non-null id, so the
        // change is dropped.
        if (userEid != activeUser?.eid) return

        dnd = dnd.copy(dnd = status)
        dndUiState.value = BannerUiState.DndUiState(
            dnd = dnd,
            isLoading = false
        )
    }

    override fun onCleared() {
        super.onCleared()
        dndService.removeListener(this)
    }

    // REGION Public
    fun init(networkEid: String) {
        this.networkEid = networkEid
    }

    fun setDndStatus(turnedOn: Boolean, notifyUser: Boolean) {
        // A null dnd with isLoading true tells observers a request is in flight before the reply
        // arrives.
        dndUiState.value = BannerUiState.DndUiState(dnd = null, isLoading = true)

        // Optimistic update: while waiting, getDnd and the time picker events already see the
        // requested value.
        dnd = dnd.copy(dnd = turnedOn)

        // On failure the use case supplies the previous value, which undoes the optimistic change
        // and is shown again.
        dndUseCase.setDndStatus(networkEid, turnedOn, { dndResponse ->
            dnd = dndResponse
            dndUiState.value = BannerUiState.DndUiState(
                dnd = dndResponse,
                isLoading = false
            )
            // The info message is built from the server reply, not from the requested value.
            val scheduleText = dndUseCase.getScheduleMessageText(dndResponse, notifyUser)
            dndEventsState.value = Event(DndEvents.Info(scheduleText))
        }, { error, previousValue ->
            dnd = previousValue
            dndUiState.value = BannerUiState.DndUiState(
                dnd = previousValue,
                isLoading = false
            )
            dndEventsState.value = Event(DndEvents.Error(error))
        })
    }

    fun setDndSchedule(scheduleEnabled: Boolean, dndStartTime: LocalTime, dndEndTime: LocalTime) {
        dndUiState.value = BannerUiState.DndUiState(dnd = null, isLoading = true)
        // Same optimistic pattern as setDndStatus, but success shows no info event.
        dnd = dnd.copy(dndSchedule = scheduleEnabled, dndStartTime = dndStartTime, dndEndTime = dndEndTime)

        dndUseCase.setDndSchedule(networkEid, scheduleEnabled, dndStartTime, dndEndTime, {
            dnd = it
            dndUiState.value = BannerUiState.DndUiState(dnd, isLoading = false)
        }, { throwable, previousValue ->
            dnd = previousValue
            dndUiState.value = BannerUiState.DndUiState(dnd, isLoading = false)
            dndEventsState.value = Event(DndEvents.Error(throwable))
        })
    }

    fun requestLocalDnd() {
        // If storage has nothing, the current copy stays and is republished unchanged.
        dndUseCase.getDndFromStorage()?.let {
            dnd = it
        }
        dndUiState.value = BannerUiState.DndUiState(
            dnd = dnd,
            isLoading = false
        )
    }

    /**
     * A silent request suppresses only the error event; a success still updates the UI state.
     */
    fun requestRemoteDnd(silentRequest: Boolean = false) {
        val onError: (throwable: Throwable) -> Unit = {
            if (!silentRequest) dndEventsState.value = Event(DndEvents.Error(it))
        }
        val onSuccess: (response: DndResponse) -> Unit = {
            dnd = it
            dndUiState.value = BannerUiState.DndUiState(
                dnd = dnd,
                isLoading = false
            )
        }

        val currentUserId = userRepository.getCurrentUserId()
        if (currentUserId != null) {
            dndUseCase.getDndStatusFromApi(
                networkEid,
                userId = currentUserId,
                onSuccess = onSuccess,
                onError = onError
            )
        } else {
            // Reported through the same error path, so a silent request stays quiet here too.
            onError(Throwable("currentUserId is null"))
        }
    }

    fun updateTimeZone() {
        timezoneUseCase.setTimeZone(networkEid)
    }

    // The current dnd state is passed along with the event so the receiver binds up-to-date data.
    fun onStartTimeClicked() {
        dndEventsState.value = Event(DndEvents.TimePickerStartTime(dnd))
    }

    fun onEndTimeClicked() {
        dndEventsState.value = Event(DndEvents.TimePickerEndTime(dnd))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStartLifecycleEvent() {
        // Lifecycle start can come before init, so the reload is skipped until a network id
        // exists.
        if (::networkEid.isInitialized) {
            requestRemoteDnd(true)
        }
    }

    fun rePostDndUiState() {
        // postValue is used instead of value, so this may be called off the main thread; the
        // update is delivered later on the main thread.
        dndUiState.postValue(
            BannerUiState.DndUiState(
                dnd = dnd,
                isLoading = false
            )
        )
    }
    // ENDREGION Public
}
