/*
 * Maps message types and option types to localized strings for message option menus and their
 * confirmation dialogs, reading each string from Android resources through the held Context at
 * call time. getString supplies the label for a menu entry. getConfirmationTitle,
 * getConfirmationDescription and getConfirmationButton supply the dialog text for an option that
 * has been chosen, and delegate to the edit and delete helpers where that text depends on the
 * message type. A null result means the pair has no text here. The pin, replace-pin and
 * retract-vote getters return fixed strings or strings filled with a formatted time and a name.
 */
package com.vallelix.ui.fragments.options.message

import android.content.Context

import com.vallelix.extensions.beautify
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.usecase.OptionType

import nl.vallelix.talpabackstage.R

import org.threeten.bp.ZonedDateTime

/**
 * Holds no state besides the Context, so each getter resolves its string anew and the result
 * follows the context's current resources.
 */
class MessageOptionsStringProvider(private val context: Context) {

    /**
     * Never null: POLL gets its own title, and every other type falls back to the generic confirm
     * string, even types that have no delete body.
     */
    fun getDeleteConfirmTitle(messageType: MessageModel.Type): String =
        when (messageType) {
            MessageModel.Type.POLL -> context.getString(R.string.MESSAGE_POLL_DELETE)
            else -> context.getString(R.string.CONFIRM)
        }

    /**
     * Six types get a body; any other type yields null, so a caller showing the description must
     * handle a missing one.
     */
    fun getDeleteConfirmBody(messageType: MessageModel.Type): String? = when (messageType) {
        MessageModel.Type.POLL -> context.getString(R.string.POLL_CONFIRM_DELETE)
        MessageModel.Type.UPDATE,
        MessageModel.Type.APP_UPDATE -> context.getString(R.string.MESSAGE_CONFIRM_DELETE)
        MessageModel.Type.NEWS -> context.getString(R.string.NEWS_CONFIRM_DELETE)
        MessageModel.Type.COMMENT -> context.getString(R.string.MESSAGE_COMMENT_CONFIRM_DELETE)
        MessageModel.Type.EVENT -> context.getString(R.string.MESSAGE_EVENT_DELETE_DESCRIPTION)
        else -> null
    }

    /**
     * Only polls get edit confirmation text; any other type yields null from both this and
     * getEditConfirmBody.
     */
    fun getEditConfirmTitle(messageType: MessageModel.Type): String? = when (messageType) {
        MessageModel.Type.POLL -> context.getString(R.string.POLL_EDIT_CONFIRM_TITLE)
        else -> null
    }

    fun getEditConfirmBody(messageType: MessageModel.Type): String? {
        return when (messageType) {
            MessageModel.Type.POLL -> context.getString(R.string.POLL_EDIT_CONFIRM_DESCRIPTION)
            else -> null
        }
    }

    /**
     * Splits on the option first, then PIN and UNPIN split on the message type, with UPDATE and
     * APP_UPDATE sharing text. For example, PIN with NEWS gives NEWS_PIN_TITLE, while PIN with
     * POLL gives null. CANCEL_EVENT and REPORT ignore the message type.
     */
    fun getConfirmationTitle(optionType: OptionType, messageType: MessageModel.Type): String? {
        return when (optionType) {
            OptionType.PIN -> when (messageType) {
                MessageModel.Type.UPDATE, MessageModel.Type.APP_UPDATE -> context.getString(R.string.MESSAGE_PIN_CONFIRMATION_TITLE)
                MessageModel.Type.NEWS -> context.getString(R.string.NEWS_PIN_TITLE)
                else -> null
            }
            OptionType.UNPIN -> when (messageType) {
                MessageModel.Type.UPDATE, MessageModel.Type.APP_UPDATE -> context.getString(R.string.MESSAGE_PIN_UNPIN_TITLE)
                MessageModel.Type.NEWS -> context.getString(R.string.NEWS_PIN_UNPIN_TITLE)
                else -> null
            }
            // EDIT and DELETE delegate, so these dialog titles match getEditConfirmTitle and
            // getDeleteConfirmTitle; DELETE therefore never yields null here.
            OptionType.EDIT -> getEditConfirmTitle(messageType)
            OptionType.DELETE -> getDeleteConfirmTitle(messageType)
            OptionType.CANCEL_EVENT -> context.getString(R.string.MESSAGE_EVENT_CANCEL)
            OptionType.REPORT -> context.getString(R.string.CONFIRM)
            else -> null
        }
    }

    /**
     * Unlike the title, the PIN and UNPIN descriptions ignore the message type, so PIN on a POLL
     * gets a description even though its title is null.
     */
    fun getConfirmationDescription(optionType: OptionType, messageType: MessageModel.Type): String? {
        return when (optionType) {
            OptionType.PIN -> context.getString(R.string.MESSAGE_PIN_DESCRIPTION)
            OptionType.UNPIN -> context.getString(R.string.MESSAGE_PIN_UNPIN_DESCRIPTION)
            OptionType.EDIT -> getEditConfirmBody(messageType)
            OptionType.DELETE -> getDeleteConfirmBody(messageType)
            OptionType.CANCEL_EVENT -> context.getString(R.string.MESSAGE_EVENT_CANCEL_DESCRIPTION)
            OptionType.REPORT -> context.getString(R.string.REPORT_INAPPROPRIATE_MESSAGE_CONFIRMATION_DESCRIPTION)
            else -> null
        }
    }

    /**
     * Depends on the option alone; options outside these six, such as LOCK, yield null.
     */
    fun getConfirmationButton(optionType: OptionType): String? {
        return when (optionType) {
            OptionType.PIN -> context.getString(R.string.MESSAGE_PIN_ACTION)
            OptionType.UNPIN -> context.getString(R.string.MESSAGE_PIN_UNPIN_ACTION)
            OptionType.EDIT -> context.getString(R.string.DIALOG_TOS_CONTINUE)
            OptionType.DELETE -> context.getString(R.string.ACTION_DELETE)
            OptionType.CANCEL_EVENT -> context.getString(R.string.DISMISS_BUTTON_TITLE)
            OptionType.REPORT -> context.getString(R.string.REPORT_BUTTON_TITLE)
            else -> null
        }
    }

    fun getConfigurePinTitle(): String = context.getString(R.string.MESSAGE_PIN_CONFIGURE_TITLE)
    fun getConfigurePinButton(): String = context.getString(R.string.SAVE_BUTTON)
    /**
     * Uses the same resource as the PIN confirmation description.
     */
    fun getConfigurePinDescription(): String = context.getString(R.string.MESSAGE_PIN_DESCRIPTION)

    /**
     * The return type is inferred as a nullable String. A null time yields null; otherwise the
     * time is converted to an Instant, formatted by beautify with the context, and inserted into
     * the pinned-until template.
     */
    fun getStringForUnpin(time: ZonedDateTime?) =
        if (time == null) {
            null
        } else {
            context.getString(
                R.string.MESSAGE_PIN_PINNED_UNTIL,
                time.toInstant().beautify(context)
            )
        }

    fun getReplacePinTitle(): String = context.getString(R.string.MESSAGE_PIN_REPLACE_TITLE)

    /**
     * Picks the template by whether the current pin has an end time. A missing pinner name is
     * inserted as an empty string, so with pinnedUntil and pinnerName both null the result is
     * MESSAGE_PIN_REPLACE_DESCRIPTION filled with "".
     */
    fun getReplacePinDescription(info: MessageOptionResult.ReplacePinConfirmation.UpdateToBeReplacedInfo): String {
        return if (info.pinnedUntil != null) {
            context.getString(
                R.string.MESSAGE_PIN_REPLACE_DESCRIPTION_UNTIL,
                info.pinnerName?.fullName ?: "",
                info.pinnedUntil.toInstant().beautify(context)
            )
        } else {
            context.getString(R.string.MESSAGE_PIN_REPLACE_DESCRIPTION, info.pinnerName?.fullName ?: "")
        }
    }

    /**
     * Same button text as a plain PIN confirmation.
     */
    fun getReplacePinConfirmationButton(): String = context.getString(R.string.MESSAGE_PIN_ACTION)

    /**
     * Fixed texts for the dialog that retracts a poll vote; they do not depend on the message
     * type.
     */
    fun getRetractConfirmTitle(): String = context.getString(R.string.CONFIRM_RETRACT_VOTE)
    fun getRetractConfirmBody(): String = context.getString(R.string.CONFIRM_RETRACT_VOTE_DESCRIPTION)
    fun getRetractPositiveButton(): String = context.getString(R.string.RETRACT)

    /**
     * Gives the menu label for each option. The outer when has no else branch, so it must cover
     * every OptionType to compile, and adding an option type requires a branch here. The nested
     * whens return null where an option has no label for that message type.
     */
    fun getString(messageType: MessageModel.Type, optionType: OptionType): String? = when (optionType) {
        OptionType.DELETE -> when (messageType) {
            MessageModel.Type.POLL -> context.getString(R.string.MESSAGE_POLL_DELETE)
            MessageModel.Type.UPDATE, MessageModel.Type.APP_UPDATE -> context.getString(R.string.MESSAGE_UPDATE_DELETE)
            MessageModel.Type.COMMENT -> context.getString(R.string.MESSAGE_COMMENT_DELETE)
            MessageModel.Type.NEWS -> context.getString(R.string.NEWS_DELETE)
            MessageModel.Type.EVENT -> context.getString(R.string.MESSAGE_EVENT_DELETE)
            else -> null
        }
        OptionType.EDIT -> when (messageType) {
            MessageModel.Type.POLL -> context.getString(R.string.MESSAGE_POLL_EDIT)
            MessageModel.Type.UPDATE, MessageModel.Type.APP_UPDATE -> context.getString(R.string.MESSAGE_UPDATE_EDIT)
            MessageModel.Type.COMMENT -> context.getString(R.string.MESSAGE_COMMENT_EDIT)
            MessageModel.Type.NEWS -> context.getString(R.string.NEWS_EDIT)
            else -> null
        }
        OptionType.PIN -> when (messageType) {
            MessageModel.Type.UPDATE, MessageModel.Type.APP_UPDATE -> context.getString(R.string.MESSAGE_PIN_TITLE)
            MessageModel.Type.NEWS -> context.getString(R.string.NEWS_PIN_TITLE)
            else -> null
        }
        OptionType.UNPIN -> when (messageType) {
            MessageModel.Type.UPDATE, MessageModel.Type.APP_UPDATE -> context.getString(R.string.MESSAGE_PIN_REMOVE)
            MessageModel.Type.NEWS -> context.getString(R.string.NEWS_PIN_REMOVE)
            else -> null
        }
        // These options get one label whatever the message type is.
        OptionType.CANCEL_EVENT -> context.getString(R.string.MESSAGE_EVENT_CANCEL)
        OptionType.REINSTATE_EVENT -> context.getString(R.string.MESSAGE_EVENT_REINSTATE)
        OptionType.REPORT -> context.getString(R.string.ACTIONSHEET_MESSAGE_OPTIONS_OBJECTABLE_CONTENT)
        // Notification toggles are labelled for POLL, UPDATE, APP_UPDATE, NEWS and EVENT; COMMENT
        // and any other type get null.
        OptionType.NOTIFICATIONS_OFF -> when (messageType) {
            MessageModel.Type.POLL,
            MessageModel.Type.UPDATE, MessageModel.Type.APP_UPDATE,
            MessageModel.Type.NEWS,
            MessageModel.Type.EVENT -> context.getString(R.string.NOTIFICATIONS_OFF)
            else -> null
        }
        OptionType.NOTIFICATIONS_ON -> when (messageType) {
            MessageModel.Type.POLL,
            MessageModel.Type.UPDATE, MessageModel.Type.APP_UPDATE,
            MessageModel.Type.NEWS,
            MessageModel.Type.EVENT -> context.getString(R.string.NOTIFICATIONS_ON)
            else -> null
        }
        // Comment toggles are labelled only for NEWS.
        OptionType.NOT_COMMENTABLE -> when (messageType) {
            MessageModel.Type.NEWS -> context.getString(R.string.NEWS_COMMENTS_OFF)
            else -> null
        }
        OptionType.COMMENTABLE -> when (messageType) {
            MessageModel.Type.NEWS -> context.getString(R.string.NEWS_COMMENTS_ON)
            else -> null
        }
        // LOCK and UNLOCK cover POLL, UPDATE, APP_UPDATE and NEWS; EVENT and COMMENT get null.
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
        OptionType.UN_VOTE -> context.getString(R.string.MESSAGE_POLL_RETRACT_VOTE)
        OptionType.END_POLL -> context.getString(R.string.MESSAGE_POLL_END)
        OptionType.EDIT_HISTORY -> context.getString(R.string.MESSAGE_SHOW_EDIT_HISTORY)
        // Only UPDATE, NEWS and COMMENT are listed; APP_UPDATE, which shares text with UPDATE in
        // the other branches, yields null here.
        OptionType.TRANSLATE -> when (messageType) {
            MessageModel.Type.UPDATE -> context.getString(R.string.TRANSLATE_UPDATE)
            MessageModel.Type.NEWS -> context.getString(R.string.TRANSLATE_NEWS)
            MessageModel.Type.COMMENT -> context.getString(R.string.TRANSLATE_COMMENT)
            else -> null
        }
        // Same label for every message type.
        OptionType.REMOVE_TRANSLATION -> context.getString(R.string.SHOW_ORIGINAL)
    }
}
