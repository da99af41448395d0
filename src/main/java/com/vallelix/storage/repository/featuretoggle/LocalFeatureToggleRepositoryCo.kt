/*
 * Stores the same toggle model as the Rx repository, but in a StateFlow. The model is read from
 * preferences synchronously when the instance is built, so a value always exists and blockingGet
 * returns at once. save persists the JSON, replaces the state and clears the memoized API version.
 * getApiVersion reads the first model and reuses or computes that memo.
 */
package com.vallelix.storage.repository.featuretoggle

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.vallelix.Environment
import com.vallelix.util.apiVersionsComparator
import com.vallelix.util.extractApiVersions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import javax.inject.Inject

/**
 * Repository is responsible for storing & updating the mutableStateFlow with values from shared preferences.
 * This is a single source of truth for our debug menu featureToggles
 */
class LocalFeatureToggleRepositoryCo @Inject constructor(
    private val context: Context,
    private val gson: Gson,
    private val environment: Environment
) {

    @Volatile
    private var cachedApiVersion: String? = null

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Must stay below prefs: initModel reads the lazy delegate, which is only assigned once its
     * own declaration has run.
     */
    private val cache = MutableStateFlow(initModel())

    private fun initModel(): LocalFeatureToggleModel {
        if (environment.isDevelopmentBuild) {
            return prefs.getString(PREFS_KEY, null)
                ?.let { gson.fromJson(it, LocalFeatureToggleModel::class.java) }
                ?: LocalFeatureToggleModel()
        }
        return LocalFeatureToggleModel()
    }

    /**
     * New collectors receive the current model first, then each later value that differs from the
     * previous one.
     */
    fun getToggleFlow(): Flow<LocalFeatureToggleModel> = cache.asSharedFlow().distinctUntilChanged()

    /**
     * Emits the current model and then completes, giving a one-shot read.
     */
    fun getFirstToggleFlow(): Flow<LocalFeatureToggleModel> = cache.asSharedFlow().take(1)

    fun blockingGet(): LocalFeatureToggleModel = cache.value

    @Synchronized
    fun save(modelLocal: LocalFeatureToggleModel) {
        cachedApiVersion = null
        val s = gson.toJson(modelLocal)
        prefs.edit().putString(PREFS_KEY, s).apply()
        // On a MutableStateFlow, tryEmit always succeeds and sets the value; an equal model
        // produces no new emission.
        cache.tryEmit(modelLocal)
    }

    /**
     * Because of take(1), flatMapLatest maps a single model, so this flow emits one string and
     * then completes.
     */
    fun getApiVersion(): Flow<String> =
        getFirstToggleFlow().flatMapLatest { model ->
            flow {
                // locks on the flow collector
                val apiVersion = synchronized(this) {
                    // Reuses the memo when it is set; otherwise it computes the version, stores it
                    // and returns it.
                    cachedApiVersion ?: run {
                        val calculated =
                            if (environment.isDevelopmentBuild) {
                                // Uses the fixed string when no version is found; non-development
                                // builds always use it.
                                calculateApiVersion(model) ?: "2024.2.4"
                            } else {
                                "2024.2.4"
                            }
                        cachedApiVersion = calculated
                        calculated
                    }
                }
                emit(apiVersion)
            }
        }

    private fun calculateApiVersion(model: LocalFeatureToggleModel): String? =
        model.extractApiVersions().maxWithOrNull(apiVersionsComparator())

    companion object {
        private const val PREFS_NAME = "toggles_prefs"
        private const val PREFS_KEY = "toggles"
    }
}
