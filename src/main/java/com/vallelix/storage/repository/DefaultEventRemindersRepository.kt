/*
 * Keeps event reminders in memory per network id and exposes them as flows. Each write copies the
 * current map, changes the copy and emits it, so getFlow collectors see the new list while maps
 * already emitted stay unchanged.
 */
package com.vallelix.storage.repository

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.EventReminderResponse
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The reminders are represented as Flow<ConcurrentHashMap<String, List<EventReminderResponse>>> where:
 * - The key of the Map is the networkEid.
 * - The List holds the event reminders stored for that network.
 */
@Singleton
class DefaultEventRemindersRepository @Inject constructor(
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {

    /**
     * Starts with an empty map, so a getFlow collector gets an empty list until something is saved
     * for its network.
     */
    private val storage = MutableStateFlow<ConcurrentHashMap<String, List<EventReminderResponse>>>(
        ConcurrentHashMap()
    )


    fun getFlow(networkEid: String): Flow<List<EventReminderResponse>> =
        storage.asSharedFlow()
            .map {
                it[networkEid] ?: emptyList()
            }
            .flowOn(dispatcher)

    fun save(
        networkEid: String,
        reminders: List<EventReminderResponse>
    ) {
        val newMap = ConcurrentHashMap(storage.value)
        newMap[networkEid] = reminders

        storage.tryEmit(newMap)
    }

    fun update(networkEid: String, reminders: List<EventReminderResponse>) {
        val newMap = ConcurrentHashMap(storage.value)

        // Keeps only the stored reminders: one whose minutesBefore appears in the input becomes
        // selected, any other is unselected, and unmatched input entries are dropped. For example,
        // stored 10 and 30 with input 30 and 60 gives 10 unselected and 30 selected.
        val newReminders = newMap[networkEid].orEmpty().map { existingOne ->
            reminders.firstOrNull { it.minutesBefore == existingOne.minutesBefore }
                ?.let { EventReminderResponse(minutesBefore = it.minutesBefore, selected = true) }
                ?: existingOne.copy(selected = false)
        }
        newMap[networkEid] = newReminders

        storage.tryEmit(newMap)
    }
}
