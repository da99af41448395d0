/*
 * Reads the stored network id from shared preferences and, when one exists, loads the totals for
 * my tasks and other tasks at the same time. The id passes through a MutableStateFlow that a
 * preference-change listener keeps updated, and the listener is registered when collection starts
 * and unregistered when it ends.
 */
package com.vallelix.feature.tasks.usecase

import android.content.SharedPreferences
import com.vallelix.storage.repository.SharedPreferenceRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class LoadTasksTabCountUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val fetchAndStoreTasksUseCase: FetchAndStoreTasksUseCase,
) {
    suspend fun execute() {
        sharedPreferenceRepository.sharedPreferences.let { sharedPreferences ->
            val preferenceKey = "network_eid"
            // With a null default, a missing key gives null, which later skips both loads.
            var networkEid = sharedPreferences.getString(preferenceKey, null)
            val networkEidFlow = MutableStateFlow(networkEid)

            val listener =
                SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                    if (preferenceKey == key) {
                        try {
                            networkEidFlow.value =
                                sharedPreferenceRepository.sharedPreferences.getString(
                                    preferenceKey,
                                    null
                                )
                        } catch (e: Exception) {
                            // A read that throws sets the flow to null instead of letting the
                            // exception escape the listener.
                            networkEidFlow.value = null
                        }
                    }
                }

            // The listener is only registered while the flow is being collected
            networkEid = networkEidFlow
                .onCompletion {
                    // onCompletion also runs on cancellation or error, so the listener is removed
                    // in those cases as well.
                    sharedPreferenceRepository.sharedPreferences.apply {
                        unregisterOnSharedPreferenceChangeListener(listener)
                    }
                }
                .onStart {
                    sharedPreferenceRepository.sharedPreferences.apply {
                        registerOnSharedPreferenceChangeListener(listener)
                    }
                }
                .firstOrNull()

            // A StateFlow emits its current value at once, so firstOrNull returns the value the
            // flow holds when collection starts, and a null value skips loading.
            networkEid?.let {
                coroutineScope {
                    val jobs = listOf(
                        async { fetchAndStoreTasksUseCase.loadMyTasksTotalCount(it) },
                        async { fetchAndStoreTasksUseCase.loadOtherTasksTotalCount(it) }
                    )
                    // awaitAll waits for both loads, and if one fails, coroutineScope cancels the
                    // other and rethrows.
                    jobs.awaitAll()
                }
            }
        }
    }
}
