package com.vallelix.viewmodel.recipients

/**
 * Actions of a message's recipients list.
 */
sealed class MessageRecipientsListAction {
    data class SubscribeToData(val messageEid: String) : MessageRecipientsListAction()

    /** One page of recipients from offset; offset 0 replaces the stored list. */
    data class LoadData(val networkEid: String, val messageEid: String, val offset: Int) : MessageRecipientsListAction()
}
