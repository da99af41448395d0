/*
 * Holds recipient lists for each message id in memory and publishes them through a state flow.
 * Every write builds a new copy of the map inside update. The flow therefore sees a new value, and
 * concurrent writers retry instead of overwriting each other.
 */
package com.vallelix.storage.repository

import com.vallelix.module.data.model.domain.RecipientModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecipientsRepository @Inject constructor() {

    private val recipientsByMessageEidFlow =
        MutableStateFlow(ConcurrentHashMap<String, List<RecipientModel>>())

    /**
     * Unknown message ids yield an empty list, and any change to any message re-emits this
     * message's list.
     */
    fun getMessageRecipientsFlow(messageEid: String): Flow<List<RecipientModel>> =
        recipientsByMessageEidFlow.asStateFlow().mapLatest { map -> map[messageEid].orEmpty() }

    fun setMessageRecipients(messageEid: String, recipients: List<RecipientModel>) {
        recipientsByMessageEidFlow.update { current ->
            ConcurrentHashMap(current).apply { put(messageEid, recipients) }
        }
    }

    /**
     * Appends to the existing list without removing duplicates; for example, [r1] plus [r2, r1]
     * gives [r1, r2, r1].
     */
    fun addMessageRecipients(messageEid: String, recipients: List<RecipientModel>) {
        recipientsByMessageEidFlow.update { current ->
            ConcurrentHashMap(current).apply {
                put(
                    messageEid,
                    orEmpty()[messageEid]
                        .orEmpty()
                        .plus(recipients)
                )
            }
        }
    }
}
