/*
 * Presents an event message on an EventView. A subclass passes a MessageResponse to handleMessage,
 * which stores it and pushes title, header, dates, time, location, recipients, counters, like
 * state, cancel/past/RSVP status, commentability and options-menu visibility to the view. The
 * click handlers read the stored message and the networkEid/eventEid fields, so handleMessage must
 * run before them. The view is nullable between bind and unbind, so every view call is skipped
 * while unbound. Use-case failures go through handleError.
 */
package com.vallelix.ui.view.message.event

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.usecase.DeleteMessageUseCase
import com.vallelix.usecase.LikeMessageUseCase
import com.vallelix.usecase.StringProvider
import com.vallelix.util.PermissionUtil
import com.vallelix.util.isSingleDay
import java.util.Locale
import org.threeten.bp.Clock
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle

/**
 * Subclasses supply handleCounters and updateLocation. The injected clock is the "now" that
 * handlePastEvent compares against.
 */
abstract class EventPresenter constructor(
    private val likeMessageUseCase: LikeMessageUseCase,
    private val deleteMessageUseCase: DeleteMessageUseCase,
    protected var stringProvider: StringProvider,
    protected var clock: Clock,
    private val permissionUtil: PermissionUtil
) {
    /**
     * Both ids are passed unchanged to the use cases and navigation calls. Nothing in this class
     * assigns them, so they stay null unless a caller sets them.
     */
    var networkEid: String? = null
    var eventEid: String? = null
    /**
     * Only handleMessage assigns this. Reading it earlier, for example through a click handler,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var message: MessageResponse

    private var view: EventView? = null

    fun bind(view: EventView) {
        this.view = view
    }

    open fun unbind() {
        view = null
    }

    protected fun handleMessage(message: MessageResponse) {
        this.message = message

        view?.updateTitle(message.title)
        view?.updateHeaderImage(message.headerBackgroundUrl)

        // Everything below runs only when the message carries an event. Without one, only the
        // title and header image are updated.
        message.event?.let { event ->
            updateDateAndTime(event)
            updateLocation(message)
            updateRecipientLabel(message)


            handleCounters(message)
            handleLikeStatus(message.endUserMetadata.hasLiked())
            // The check short-circuits, so a cancelled event skips the past check. Either a
            // cancelled or a past event leaves the RSVP status hidden and shows no RSVP button.
            if (!handleCancelledStatus(event) && !handlePastEvent(event)) {
                updateRsvpStatus(message.endUserMetadata.rsvp)
            }
            handleStateDisabled(message)
            handlePermissions(message)
        }
    }

    /**
     * INSUFFICIENT_SCOPE and NOT_FOUND show a specific error and also report eventEid as deleted.
     * Any other ApiError, and any non-ApiError throwable, goes to showError.
     */
    protected fun handleError(t: Throwable) {
        if (t is ApiError) {
            when (t.code) {
                ApiError.Code.INSUFFICIENT_SCOPE -> {
                    view?.showLostAccessToEventError()
                    view?.showDeleted(eventEid)
                }
                ApiError.Code.NOT_FOUND -> {
                    view?.showEventNotFoundError()
                    view?.showDeleted(eventEid)
                }
                else -> view?.showError(t)
            }
        } else {
            view?.showError(t)
        }
    }

    /**
     * Counters are hidden only in the non-commentable case. The commentable branch does not
     * re-show them, so their visibility stays as handleCounters left it.
     */
    private fun handleStateDisabled(response: MessageResponse) {
        if (!response.isCommentable) {
            view?.hideLikeAndCommentButton()
            view?.hideCounters()
        } else {
            view?.showLikeAndCommentButton()
        }
    }

    private fun updateDateAndTime(event: MessageResponse.Event) {
        val startDateTime = event.start.dateTime
        val endDateTime = event.end.dateTime

        val startMonth = startDateTime.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
        val startDay = startDateTime.dayOfMonth.toString()

        val allDay = event.isAllDay

        if (isSingleDay(startDateTime, endDateTime, allDay)) {
            view?.showDate(startMonth, startDay)
        } else {
            // The end of an all-day event is moved back one day. For example, an end of 00:00 on
            // 12 March displays as 11 March, with the month name in the default locale.
            val endDate = if (allDay) endDateTime.minusDays(1) else endDateTime
            val endMonth = endDate.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            val endDay = endDate.dayOfMonth.toString()

            view?.showDateRange(startMonth, startDay, endMonth, endDay)
        }
        view?.setTime(generateTimeString(startDateTime, endDateTime, allDay))
    }

    private fun generateTimeString(
        start: ZonedDateTime,
        end: ZonedDateTime,
        allDay: Boolean
    ): String {
        return when {
            allDay -> {
                stringProvider.eventAllDayString
            }
            else -> {
                // Uses a 12-hour clock, so 14:05 formats as "2:05 PM". The pattern has no explicit
                // locale, so the AM/PM text follows the default locale.
                val formatter = DateTimeFormatter.ofPattern("h:mm a")
                val startTime = start.format(formatter)
                val endTime = end.format(formatter)
                stringProvider.getTimeRangeString(startTime, endTime)
            }
        }
    }

    private fun handlePermissions(response: MessageResponse) {
        // The menu is shown if the message grants at least one of these three permissions.
        if (permissionUtil.hasAnyPermission(response, "cancel", "delete", "reinstate")) {
            view?.showOptionsMenu()
        } else {
            view?.hideOptionsMenu()
        }
    }

    private fun updateRsvpStatus(status: MessageResponse.RsvpStatus) {
        when (status) {
            MessageResponse.RsvpStatus.YES -> view?.showAttendingButton()
            MessageResponse.RsvpStatus.MAYBE -> view?.showMaybeButton()
            MessageResponse.RsvpStatus.NO -> view?.showDeclinedButton()
            MessageResponse.RsvpStatus.UNSPECIFIED -> view?.showNotRespondedButton()
        }
    }

    /**
     * The like is applied optimistically: the indicator and count change before the request. The
     * callback then passes its throwable to handleError and calls updateLikeIndicator again with
     * the returned state.
     */
    fun onLikeClicked(isLiked: Boolean) {
        updateLikeIndicator(!isLiked, message)
        likeMessageUseCase.likeMessage(networkEid, eventEid, !isLiked) { throwable, isLiked1 ->
            handleError(throwable)
            updateLikeIndicator(isLiked1, message)
        }
    }

    /**
     * Each call changes numLikes on the shared message by exactly one, with no lower bound. For
     * example, 4 likes with isLiked true becomes 5, then the status and counters are redrawn.
     */
    private fun updateLikeIndicator(isLiked: Boolean, message: MessageResponse) {
        message.numLikes = if (isLiked) {
            message.numLikes + 1
        } else {
            message.numLikes - 1
        }
        handleLikeStatus(isLiked)
        handleCounters(message)
    }

    private fun updateRecipientLabel(response: MessageResponse) {
        // A first name longer than 20 characters is cut to 20 and passed to getEllipsis. With
        // numRecipients 3 the label reads "name + 2". The length passed to the view is that of the
        // possibly shortened name, which marks where the suffix starts.
        val recipientNameLimit = 20
        when {
            response.isPrivateEvent || response.isNetworkAddressed -> {
                view?.hideRecipientLabel()
            }
            else -> {
                // The label is hidden when embedded or recipients is null, or when the list is
                // empty.
                response.embedded?.recipients?.let {
                    when {
                        it.isNotEmpty() -> {
                            var recipientName = it[0].name ?: ""
                            if (recipientName.length > recipientNameLimit) {
                                recipientName =
                                    stringProvider.getEllipsis(recipientName.substring(0, recipientNameLimit))
                            }
                            val countRecipients = response.numRecipients
                            val displayRecipientName = StringBuilder(recipientName).apply {
                                if (countRecipients > 1) {
                                    append(" + ")
                                    append((countRecipients - 1).toString())
                                }
                            }
                            view?.showRecipientLabel(displayRecipientName.toString(), recipientName.length)
                        }
                        else -> {
                            view?.hideRecipientLabel()
                        }
                    }
                } ?: view?.hideRecipientLabel()
            }
        }
    }

    protected abstract fun handleCounters(message: MessageResponse)

    private fun handleLikeStatus(isLiked: Boolean) {
        if (isLiked) {
            view?.showMessageLiked()
        } else {
            view?.showMessageNotLiked()
        }
    }

    private fun handleCancelledStatus(event: MessageResponse.Event): Boolean {
        if (event.isCanceled) {
            view?.showCancelledMessage()
            view?.hideRsvpStatus()
            view?.hideAttendingCount()
        } else {
            view?.hideCancelledMessage()
        }
        return event.isCanceled
    }

    private fun handlePastEvent(event: MessageResponse.Event): Boolean {
        // Past means the end is strictly before now on the injected clock. An event ending exactly
        // now is not past.
        val isPastEvent = event.end.dateTime.isBefore(ZonedDateTime.now(clock))
        if (isPastEvent) {
            view?.hideRsvpStatus()
        }
        return isPastEvent
    }

    fun onOptionsClicked() {
        view?.openEventOptions(message.endUserMetadata.permissions)
    }

    fun onDeleteClicked() {
        view?.displayDeletionConfirmation()
    }

    fun onCancelClicked() {
        view?.displayCancellingConfirmation()
    }

    protected abstract fun updateLocation(message: MessageResponse)

    fun onLikesCounterClicked() {
        view?.navigateToLikersScreen(networkEid, message.eid)
    }

    /**
     * More than one recipient opens the full recipient list. Otherwise the first embedded
     * recipient, if there is one, opens its group screen by eid. With no recipients, nothing
     * happens.
     */
    fun onRecipientsClicked() {
        if (message.numRecipients > 1) {
            view?.navigateToRecipientsScreen(networkEid, message.eid)
        } else if (message.embedded?.recipients?.isNotEmpty() == true) {
            message.embedded?.recipients?.getOrNull(0)?.let {
                view?.navigateToGroupScreen(networkEid, it.eid)
            }
        }
    }

    fun onDeleteConfirmed() {
        // On success the screen is told eventEid was deleted. On failure the error goes through
        // the same mapping as other errors.
        deleteMessageUseCase.deleteMessage(networkEid, eventEid, object : DeleteMessageUseCase.Listener {
            override fun onSuccess() {
                view?.showDeleted(eventEid)
            }

            override fun onFailure(t: Throwable) {
                handleError(t)
            }

        })
    }
}
