package com.vallelix.usecase

import com.vallelix.module.data.model.api.request.DndRequest
import com.vallelix.module.data.model.api.response.DndResponse
import com.vallelix.storage.repository.user.UserRepository
import com.vallelix.util.SharedStorageUtils
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject

/**
 * The do-not-disturb status of the current user: read and changed on the service, and kept with
 * the stored active user.
 */
class DndStatusUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val stringProvider: StringProvider,
    private val timezoneUseCase: TimezoneUseCase,
    private val sharedStorageUtils: SharedStorageUtils,
) {

    fun getDndFromStorage(): DndResponse? = userRepository.currentUser?.dnd

    /**
     * On failure onError gets the status stored before the call, so the screen can roll back.
     */
    fun setDndStatus(
        networkEid: String,
        turnedOn: Boolean,
        onSuccess: (DndResponse) -> Unit,
        onError: (Throwable, DndResponse) -> Unit,
    ) {
        submit(networkEid, DndRequest(dndEnabled = turnedOn), onSuccess, onError)
    }

    /**
     * The schedule runs daily from start to end in the user's time zone, so the zone of the
     * device is sent first.
     */
    fun setDndSchedule(
        networkEid: String,
        scheduleEnabled: Boolean,
        start: LocalTime,
        end: LocalTime,
        onSuccess: (DndResponse) -> Unit,
        onError: (Throwable, DndResponse) -> Unit,
    ) {
        timezoneUseCase.setTimeZone(networkEid)
        submit(networkEid, DndRequest(scheduleEnabled = scheduleEnabled, start = start, end = end), onSuccess, onError)
    }

    fun getDndStatusFromApi(
        networkEid: String,
        userId: String,
        onSuccess: (DndResponse) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        userRepository.getDndStatus(networkEid, userId, { response ->
            if (response == null) {
                onError(IllegalStateException("No DND status for user $userId"))
                return@getDndStatus
            }
            if (userId == userRepository.currentUserId) {
                userRepository.setDndOfActiveUserInStorage(response, networkEid)
            }
            onSuccess(response)
        }, { onError(it) })
    }

    /**
     * A DND change pushed by the emitter; only the current user's status is stored.
     */
    fun updateDndInStorage(userEid: String, enabled: Boolean) {
        val user = userRepository.currentUser ?: return
        val networkEid = sharedStorageUtils.getNetworkEid() ?: return
        if (user.eid == userEid) {
            userRepository.setDndOfActiveUserInStorage((user.dnd ?: DndResponse()).copy(dnd = enabled), networkEid)
        }
    }

    /**
     * The line shown after a change, e.g. "Do not disturb is on until 07:00" or, when that time has
     * already passed today, "... until tomorrow at 07:00".
     */
    fun getScheduleMessageText(dnd: DndResponse, is24HourView: Boolean): String {
        if (!dnd.scheduleEnabled) {
            return stringProvider.getDndMessage(dnd.dndEnabled)
        }
        // While DND is on the schedule's end matters, else its next start.
        val time = if (dnd.dndEnabled) dnd.end else dnd.start
        val text = time.format(DateTimeFormatter.ofPattern(if (is24HourView) "HH:mm" else "h:mm a", Locale.getDefault()))
        return if (time.isBefore(LocalTime.now())) {
            stringProvider.getDndScheduledTomorrowMessage(dnd.dndEnabled, text)
        } else {
            stringProvider.getDndScheduledMessage(dnd.dndEnabled, text)
        }
    }

    private fun submit(
        networkEid: String,
        request: DndRequest,
        onSuccess: (DndResponse) -> Unit,
        onError: (Throwable, DndResponse) -> Unit,
    ) {
        val previous = getDndFromStorage() ?: DndResponse()
        val userEid = userRepository.currentUserId
            ?: return onError(IllegalStateException("No current user"), previous)
        userRepository.setDndStatus(networkEid, userEid, request, { response ->
            if (response == null) {
                onError(IllegalStateException("No DND status in the response"), previous)
                return@setDndStatus
            }
            userRepository.setDndOfActiveUserInStorage(response, networkEid)
            onSuccess(response)
        }, { onError(it, previous) })
    }
}
