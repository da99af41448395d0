/*
 * Supplies the localized strings for the message options menu and its confirmation dialogs,
 * choosing each one by option type and, where the wording differs, by message type. getString
 * gives the menu label. getConfirmationTitle, getConfirmationDescription and getConfirmationButton
 * give the three parts of a confirmation dialog, and each returns null for option types that have
 * no such text. The pin replace and pin-until helpers format an optional time with beautify, and
 * the retract-vote helpers return fixed strings. The class keeps no state besides the injected
 * Context, so its methods can be called in any order.
 */
package com.vallelix.feature.options.message

import android.content.Context
import com.vallelix.extensions.beautify
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.OptionType
import java.time.ZonedDateTime
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

class MessageOptionsStringProvider @Inject constructor(private val context: Context) {

    /**
     * Unlike getEditConfirmTitle, this never returns null: every message type other than POLL
     * falls back to the generic CONFIRM string.
     */
    fun getDeleteConfirmTitle(messageType: MessageModel.Type) = when (messageType) {
        MessageModel.Type.POLL -> context.getString(R.string.MESSAGE_POLL_DELETE)
        else -> context.getString(R.string.CONFIRM)
    }

    /**
     * Only POLL has an edit confirmation title. Any other type gives null, and
     * getConfirmationTitle passes that null through unchanged.
     */
    fun getEditConfirmTitle(messageType: MessageModel.Type): String? = when (messageType) {
        MessageModel.Type.POLL -> context.getString(R.string.POLL_EDIT_CONFIRM_TITLE)
        else -> null
    }

    fun getReplacePinTitle() = context.getString(R.string.MESSAGE_PIN_REPLACE_TITLE)

    /**
     * When pinnedUntil is set, the description includes the pinner's full name and the pin end
     * time formatted by beautify. Otherwise the shorter form with only the name is used. A missing
     * pinner name becomes an empty string in both forms, so the result is never null.
     */
    fun getReplacePinDescription(info: MessageOptionResult.ReplacePinConfirmation.UpdateToBeReplacedInfo): String {
        return info.pinnedUntil?.let {
            context.getString(
                R.string.MESSAGE_PIN_REPLACE_DESCRIPTION_UNTIL,
                info.pinnerName?.fullName ?: "",
                it.toInstant().beautify(context)
            )
        } ?: context.getString(R.string.MESSAGE_PIN_REPLACE_DESCRIPTION, info.pinnerName?.fullName ?: "")
    }

    fun getReplacePinConfirmationButton() = context.getString(R.string.MESSAGE_PIN_ACTION)

    /**
     * UPDATE and APP_UPDATE share one body. TASK and any type not listed give null, even though
     * getString offers a delete label for TASK.
     */
    fun getDeleteConfirmBody(messageType: MessageModel.Type): String? = when (messageType) {
        MessageModel.Type.POLL -> context.getString(R.string.POLL_CONFIRM_DELETE)
        MessageModel.Type.UPDATE, MessageModel.Type.APP_UPDATE ->
            context.getString(R.string.MESSAGE_CONFIRM_DELETE)
        MessageModel.Type.NEWS -> context.getString(R.string.NEWS_CONFIRM_DELETE)
        MessageModel.Type.COMMENT -> context.getString(R.string.MESSAGE_COMMENT_CONFIRM_DELETE)
        MessageModel.Type.EVENT -> context.getString(R.string.MESSAGE_EVENT_DELETE_DESCRIPTION)
        else -> null
    }

    /**
     * Mirrors getEditConfirmTitle: a body exists only for POLL.
     */
    fun getEditConfirmBody(messageType: MessageModel.Type): String? = when (messageType) {
        MessageModel.Type.POLL -> context.getString(R.string.POLL_EDIT_CONFIRM_DESCRIPTION)
        else -> null
    }

    /**
     * The outer when lists every OptionType with no else, so a new constant must be placed in one
     * branch before this compiles. The inner whens for PIN and UNPIN end in else null. For
     * example, PIN on a NEWS message gives NEWS_PIN_TITLE, but PIN on a COMMENT gives null.
     */
    fun getConfirmationTitle(optionType: OptionType, messageType: MessageModel.Type): String? = when (optionType) {
        OptionType.DELETE -> getDeleteConfirmTitle(messageType)
        OptionType.EDIT -> getEditConfirmTitle(messageType)
        OptionType.UNPIN -> when (messageType) {
            MessageModel.Type.POLL -> context.getString(R.string.POLL_PIN_UNPIN_TITLE)
            MessageModel.Type.UPDATE, MessageModel.Type.APP_UPDATE ->
                context.getString(R.string.MESSAGE_PIN_UNPIN_TITLE)
            MessageModel.Type.NEWS -> context.getString(R.string.NEWS_PIN_UNPIN_TITLE)
            else -> null
        }
        OptionType.PIN -> when (messageType) {
            MessageModel.Type.POLL -> context.getString(R.string.POLL_PIN_SET)
            MessageModel.Type.UPDATE, MessageModel.Type.APP_UPDATE ->
                context.getString(R.string.MESSAGE_PIN_CONFIRMATION_TITLE)
            MessageModel.Type.NEWS -> context.getString(R.string.NEWS_PIN_TITLE)
            else -> null
        }
        // CANCEL_EVENT ignores messageType and uses the same string as its menu label in
        // getString.
        OptionType.CANCEL_EVENT -> context.getString(R.string.MESSAGE_EVENT_CANCEL)
        // The four report and block options share the generic CONFIRM title. Their descriptions
        // and buttons, from the next two methods, tell them apart.
        OptionType.REPORT_MESSAGE, OptionType.REPORT_USER, OptionType.BLOCK_MESSAGE, OptionType.BLOCK_USER ->
            context.getString(R.string.CONFIRM)
        OptionType.NOTIFICATIONS_ON,
        OptionType.NOTIFICATIONS_OFF,
        OptionType.NOT_COMMENTABLE_REACTABLE,
        OptionType.COMMENTABLE_REACTABLE,
        OptionType.LOCK,
        OptionType.UNLOCK,
        OptionType.UN_VOTE,
        OptionType.END_POLL,
        OptionType.REINSTATE_EVENT,
        OptionType.EDIT_HISTORY,
        OptionType.TRANSLATE,
        OptionType.REMOVE_TRANSLATION,
        OptionType.DUPLICATE,
        OptionType.NOT_COMMENTABLE,
        OptionType.COMMENTABLE,
        OptionType.NOT_REACTABLE,
        OptionType.REACTABLE -> null
    }

    /**
     * Unlike their titles, the PIN and UNPIN descriptions do not depend on messageType. So PIN on
     * a COMMENT message yields a null title together with a non-null MESSAGE_PIN_DESCRIPTION body.
     */
    fun getConfirmationDescription(optionType: OptionType, messageType: MessageModel.Type): String? = when (optionType) {
        OptionType.DELETE -> getDeleteConfirmBody(messageType)
        OptionType.EDIT -> getEditConfirmBody(messageType)
        OptionType.UNPIN -> context.getString(R.string.MESSAGE_UNPIN_DESCRIPTION)
        OptionType.PIN -> context.getString(R.string.MESSAGE_PIN_DESCRIPTION)
        OptionType.CANCEL_EVENT -> context.getString(R.string.MESSAGE_EVENT_CANCEL_DESCRIPTION)
        OptionType.REPORT_MESSAGE -> context.getString(R.string.REPORT_INAPPROPRIATE_MESSAGE_CONFIRMATION_DESCRIPTION)
        OptionType.REPORT_USER -> context.getString(R.string.REPORT_USER_CONFIRMATION_DESCRIPTION)
        OptionType.BLOCK_MESSAGE -> context.getString(R.string.BLOCK_MESSAGE_CONFIRMATION_DESCRIPTION)
        OptionType.BLOCK_USER -> context.getString(R.string.BLOCK_USER_CONFIRMATION_DESCRIPTION)
        OptionType.NOTIFICATIONS_ON,
        OptionType.NOTIFICATIONS_OFF,
        OptionType.NOT_COMMENTABLE_REACTABLE,
        OptionType.COMMENTABLE_REACTABLE,
        OptionType.LOCK,
        OptionType.UNLOCK,
        OptionType.UN_VOTE,
        OptionType.END_POLL,
        OptionType.REINSTATE_EVENT,
        OptionType.EDIT_HISTORY,
        OptionType.TRANSLATE,
        OptionType.REMOVE_TRANSLATION,
        OptionType.DUPLICATE,
        OptionType.NOT_COMMENTABLE,
        OptionType.COMMENTABLE,
        OptionType.NOT_REACTABLE,
        OptionType.REACTABLE -> null
    }

    /**
     * Button text depends on optionType alone; the message type plays no part. The option types
     * that return null here are the same ones that return null from the title and description
     * methods.
     */
    fun getConfirmationButton(optionType: OptionType): String? = when (optionType) {
        OptionType.DELETE -> context.getString(R.string.ACTION_DELETE)
        OptionType.EDIT -> context.getString(R.string.DIALOG_TOS_CONTINUE)
        OptionType.UNPIN -> context.getString(R.string.MESSAGE_PIN_UNPIN_ACTION)
        OptionType.PIN -> context.getString(R.string.MESSAGE_PIN_ACTION)
        OptionType.CANCEL_EVENT -> context.getString(R.string.DISMISS_BUTTON_TITLE)
        OptionType.REPORT_MESSAGE, OptionType.REPORT_USER -> context.getString(R.string.REPORT_BUTTON_TITLE)
        OptionType.BLOCK_MESSAGE, OptionType.BLOCK_USER -> context.getString(R.string.BLOCK_BUTTON_TITLE)
        OptionType.NOTIFICATIONS_ON,
        OptionType.NOTIFICATIONS_OFF,
        OptionType.NOT_COMMENTABLE_REACTABLE,
        OptionType.COMMENTABLE_REACTABLE,
        OptionType.LOCK,
        OptionType.UNLOCK,
        OptionType.UN_VOTE,
        OptionType.END_POLL,
        OptionType.REINSTATE_EVENT,
        OptionType.EDIT_HISTORY,
        OptionType.TRANSLATE,
        OptionType.REMOVE_TRANSLATION,
        OptionType.DUPLICATE,
        OptionType.NOT_COMMENTABLE,
        OptionType.COMMENTABLE,
        OptionType.NOT_REACTABLE,
        OptionType.REACTABLE -> null
    }

    fun getConfigurePinTitle() = context.getString(R.string.MESSAGE_PIN_CONFIGURE_TITLE)

    fun getConfigurePinButton() = context.getString(R.string.SAVE_BUTTON)

    /**
     * Returns the same resource as getConfirmationDescription for PIN, so changing that string
     * changes both dialogs.
     */
    fun getConfigurePinDescription() = context.getString(R.string.MESSAGE_PIN_DESCRIPTION)

    /**
     * A null time gives null. Otherwise the pinned-until text embeds the time, converted to an
     * Instant and formatted by beautify.
     */
    fun getStringForUnpin(time: ZonedDateTime?): String? =
        time?.let { context.getString(R.string.MESSAGE_PIN_PINNED_UNTIL, time.toInstant().beautify(context)) }

    /**
     * The three retract-vote strings form their own dialog set. They are not reached through
     * getConfirmationTitle, which returns null for UN_VOTE.
     */
    fun getRetractConfirmTitle() = context.getString(R.string.CONFIRM_RETRACT_VOTE)

    fun getRetractConfirmBody() = context.getString(R.string.CONFIRM_RETRACT_VOTE_DESCRIPTION)

    fun getRetractPositiveButton() = context.getString(R.string.RETRACT)

    /**
     * Builds the menu label for an option. As in getConfirmationTitle, the outer when covers every
     * OptionType. Each inner when ends in else null, so a message type that is not listed gets no
     * label. For example, DELETE on a TASK gives TASK_REMOVE, while LOCK on a TASK gives null.
     */
    fun getString(messageType: MessageModel.Type, optionType: OptionType): String? = when (optionType) {
        OptionType.DELETE -> when (messageType) {
            MessageModel.Type.POLL -> context.getString(R.string.MESSAGE_POLL_DELETE)
            MessageModel.Type.UPDATE, MessageModel.Type.APP_UPDATE ->
                context.getString(R.string.MESSAGE_UPDATE_DELETE)
            MessageModel.Type.NEWS -> context.getString(R.string.NEWS_DELETE)
            MessageModel.Type.COMMENT -> context.getString(R.string.MESSAGE_COMMENT_DELETE)
            MessageModel.Type.EVENT -> context.getString(R.string.MESSAGE_EVENT_DELETE)
            MessageModel.Type.TASK -> context.getString(R.string.TASK_REMOVE)
            else -> null
        }
        OptionType.EDIT -> when (messageType) {
            MessageModel.Type.POLL -> context.getString(R.string.MESSAGE_POLL_EDIT)
            MessageModel.Type.UPDATE, MessageModel.Type.APP_UPDATE ->
                context.getString(R.string.MESSAGE_UPDATE_EDIT)
            MessageModel.Type.NEWS -> context.getString(R.string.NEWS_EDIT)
            MessageModel.Type.COMMENT -> context.getString(R.string.MESSAGE_COMMENT_EDIT)
            MessageModel.Type.EVENT -> context.getString(R.string.MESSAGE_EVENT_EDIT)
            MessageModel.Type.TASK -> context.getString(R.string.TASK_EDIT)
            else -> null
        }
        OptionType.UNPIN -> when (messageType) {
            MessageModel.Type.POLL -> context.getString(R.string.POLL_PIN_REMOVE)
            MessageModel.Type.UPDATE, MessageModel.Type.APP_UPDATE ->
                context.getString(R.string.MESSAGE_PIN_REMOVE)
            MessageModel.Type.NEWS -> context.getString(R.string.NEWS_PIN_REMOVE)
            else -> null
        }
        OptionType.PIN -> when (messageType) {
            MessageModel.Type.POLL -> context.getString(R.string.POLL_PIN_SET)
            MessageModel.Type.UPDATE, MessageModel.Type.APP_UPDATE -> context.getString(R.string.MESSAGE_PIN_TITLE)
            MessageModel.Type.NEWS -> context.getString(R.string.NEWS_PIN_TITLE)
            else -> null
        }
        OptionType.CANCEL_EVENT -> context.getString(R.string.MESSAGE_EVENT_CANCEL)
        OptionType.REPORT_MESSAGE -> context.getString(R.string.ACTION_REPORT_MESSAGE)
        OptionType.REPORT_USER -> context.getString(R.string.ACTION_REPORT_USER)
        OptionType.BLOCK_MESSAGE -> context.getString(R.string.ACTION_BLOCK_MESSAGE)
        OptionType.BLOCK_USER -> context.getString(R.string.ACTION_BLOCK_USER)
        // Notification toggles are labelled only for POLL, UPDATE, APP_UPDATE, NEWS and EVENT. Any
        // other type, such as COMMENT or TASK, gets null.
        OptionType.NOTIFICATIONS_OFF -> when (messageType) {
            MessageModel.Type.POLL,
            MessageModel.Type.UPDATE,
            MessageModel.Type.APP_UPDATE,
            MessageModel.Type.NEWS,
            MessageModel.Type.EVENT -> context.getString(R.string.NOTIFICATIONS_OFF)
            else -> null
        }
        OptionType.NOTIFICATIONS_ON -> when (messageType) {
            MessageModel.Type.POLL,
            MessageModel.Type.UPDATE,
            MessageModel.Type.APP_UPDATE,
            MessageModel.Type.NEWS,
            MessageModel.Type.EVENT -> context.getString(R.string.NOTIFICATIONS_ON)
            else -> null
        }
        // The combined comment-and-reaction toggles have labels only for NEWS. By contrast,
        // NOT_COMMENTABLE and COMMENTABLE below have one label for every message type.
        OptionType.NOT_COMMENTABLE_REACTABLE -> when (messageType) {
            MessageModel.Type.NEWS -> context.getString(R.string.NEWS_COMMENTS_OFF)
            else -> null
        }
        OptionType.COMMENTABLE_REACTABLE -> when (messageType) {
            MessageModel.Type.NEWS -> context.getString(R.string.NEWS_COMMENTS_ON)
            else -> null
        }
        OptionType.LOCK -> when (messageType) {
            MessageModel.Type.POLL -> context.getString(R.string.MESSAGE_POLL_LOCK)
            MessageModel.Type.UPDATE, MessageModel.Type.APP_UPDATE -> context.getString(R.string.MESSAGE_LOCK)
            MessageModel.Type.NEWS -> context.getString(R.string.NEWS_LOCK)
            else -> null
        }
        OptionType.UNLOCK -> when (messageType) {
            MessageModel.Type.POLL -> context.getString(R.string.MESSAGE_POLL_UNLOCK)
            MessageModel.Type.UPDATE, MessageModel.Type.APP_UPDATE -> context.getString(R.string.MESSAGE_UNLOCK)
            MessageModel.Type.NEWS -> context.getString(R.string.NEWS_UNLOCK)
            else -> null
        }
        // These options return a fixed label whatever the message type.
        OptionType.UN_VOTE -> context.getString(R.string.MESSAGE_POLL_RETRACT_VOTE)
        OptionType.END_POLL -> context.getString(R.string.MESSAGE_POLL_END)
        OptionType.REINSTATE_EVENT -> context.getString(R.string.MESSAGE_EVENT_REINSTATE)
        OptionType.EDIT_HISTORY -> context.getString(R.string.MESSAGE_SHOW_EDIT_HISTORY)
        // Here UPDATE and APP_UPDATE are split, unlike in most branches. TRANSLATE on UPDATE gives
        // TRANSLATE_UPDATE, but on APP_UPDATE it gives null. EVENT and TASK share the generic
        // TRANSLATE string.
        OptionType.TRANSLATE -> when (messageType) {
            MessageModel.Type.UPDATE -> context.getString(R.string.TRANSLATE_UPDATE)
            MessageModel.Type.NEWS -> context.getString(R.string.TRANSLATE_NEWS)
            MessageModel.Type.COMMENT -> context.getString(R.string.TRANSLATE_COMMENT)
            MessageModel.Type.EVENT,
            MessageModel.Type.TASK -> context.getString(R.string.TRANSLATE)
            else -> null
        }
        // REMOVE_TRANSLATION has a label for every message type, including those for which
        // TRANSLATE returns null.
        OptionType.REMOVE_TRANSLATION -> context.getString(R.string.SHOW_ORIGINAL)
        // Only NEWS and TASK get a duplicate label, each with its own string.
        OptionType.DUPLICATE -> when (messageType) {
            MessageModel.Type.NEWS -> context.getString(R.string.ACTION_DUPLICATE)
            MessageModel.Type.TASK -> context.getString(R.string.TASK_DUPLICATE)
            else -> null
        }
        OptionType.NOT_COMMENTABLE -> context.getString(R.string.DISABLE_COMMENTS)
        OptionType.COMMENTABLE -> context.getString(R.string.ENABLE_COMMENTS)
        OptionType.NOT_REACTABLE -> context.getString(R.string.DISABLE_REACTIONS)
        OptionType.REACTABLE -> context.getString(R.string.ENABLE_REACTIONS)
    }
}
