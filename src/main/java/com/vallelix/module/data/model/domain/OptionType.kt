package com.vallelix.module.data.model.domain

/**
 * The options a message can offer; menus list them in this order.
 */
enum class OptionType {
    EDIT,
    EDIT_HISTORY,
    TRANSLATE,
    REMOVE_TRANSLATION,
    PIN,
    UNPIN,
    DUPLICATE,
    COMMENTABLE,
    NOT_COMMENTABLE,
    REACTABLE,
    NOT_REACTABLE,
    COMMENTABLE_REACTABLE,
    NOT_COMMENTABLE_REACTABLE,
    LOCK,
    UNLOCK,
    NOTIFICATIONS_ON,
    NOTIFICATIONS_OFF,
    END_POLL,
    UN_VOTE,
    CANCEL_EVENT,
    REINSTATE_EVENT,
    REPORT_MESSAGE,
    REPORT_USER,
    BLOCK_MESSAGE,
    BLOCK_USER,
    DELETE
}
