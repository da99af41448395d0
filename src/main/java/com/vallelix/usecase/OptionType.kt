/*
 * Lists the kinds an option model can take, mostly in pairs such as PIN and UNPIN or LOCK and
 * UNLOCK.
 */
package com.vallelix.usecase

enum class OptionType {
    EDIT,
    TRANSLATE,
    REMOVE_TRANSLATION,
    PIN,
    UNPIN,
    CANCEL_EVENT,
    REINSTATE_EVENT,
    END_POLL,
    NOT_COMMENTABLE,
    COMMENTABLE,
    LOCK,
    UNLOCK,
    UN_VOTE,
    NOTIFICATIONS_OFF,
    NOTIFICATIONS_ON,
    EDIT_HISTORY,
    DELETE,
    REPORT
}
